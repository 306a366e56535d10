/*
 * One parameter name and its value tied to a transaction ID, sent as three string fields that Gson
 * serializes under param, transactionId and value; nothing here checks that any are set.
 */
package api.card.model;

import com.google.gson.annotations.SerializedName;

public class TransactionParam {
    @SerializedName("param")
    private String param;
    @SerializedName("transactionId")
    private String transactionId;
    @SerializedName("value")
    private String value;

    public String getParam() {
        return this.param;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    public String getValue() {
        return this.value;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
