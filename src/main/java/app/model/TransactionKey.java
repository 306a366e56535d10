/*
 * Gson model pairing a transaction id with a key string, both null until deserialized or set.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class TransactionKey {
    /**
     * The JSON key keeps uppercase "ID", unlike the field.
     */
    @SerializedName("transactionID")
    private String transactionId;

    @SerializedName("key")
    private String key;

    public String getTransactionID() {
        return transactionId;
    }


    public String getKey() {
        return key;
    }


    public void setTransactionID(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
