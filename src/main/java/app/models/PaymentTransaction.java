/*
 * Gson-mapped payment record with a session identifier, an amount and a currency, each kept as a
 * string.
 */
package app.models;

import com.google.gson.annotations.SerializedName;

public class PaymentTransaction {

    @SerializedName("sessionId")
    private String sessionId;

    /**
     * The amount is held as a String rather than a number, so nothing here parses it or checks its
     * range. It must be converted before it is used in arithmetic.
     */
    @SerializedName("transactionAmount")
    private String transactionAmount;

    @SerializedName("transactionCurrency")
    private String transactionCurrency;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getTransactionCurrency() {
        return transactionCurrency;
    }

    public void setTransactionCurrency(String transactionCurrency) {
        this.transactionCurrency = transactionCurrency;
    }

}
