/*
 * Gson request body holding one transaction id under the JSON key "transactionId". It is set
 * through its setter and read only by serialization.
 */
package app.request2;

import com.google.gson.annotations.SerializedName;

public class TransactionIdRequest {
    @SerializedName("transactionId")
    private String transactionId;

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
