/*
 * Gson request body holding card id, email, password, transaction id and unique user id, each
 * under the key in its @SerializedName. Getters and setters store and return values with no
 * checks.
 */
package app.request2;

import com.google.gson.annotations.SerializedName;

public class CredentialsRequest {

    @SerializedName("cardID")
    private String cardID;

    @SerializedName("emailId")
    private String emailId;

    /**
     * With Gson's default settings null fields are left out, so any field never set is absent from
     * the JSON rather than sent as null.
     */
    @SerializedName("password")
    private String password;

    @SerializedName("transactionId")
    private String transactionId;

    @SerializedName("uniqueUserID")
    private String uniqueUserID;

    public String getCardID() {
        return cardID;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getPassword() {
        return password;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getUniqueUserID() {
        return uniqueUserID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setUniqueUserID(String uniqueUserID) {
        this.uniqueUserID = uniqueUserID;
    }
}
