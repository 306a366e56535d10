/*
 * Gson-mapped request body for a bank message: four string fields, each written under a JSON key
 * equal to its field name, set one by one through setters after the no-argument constructor.
 */
package app.request3;

import com.google.gson.annotations.SerializedName;

public class BankRequest {
    @SerializedName("cardNumber")
    private String cardNumber;

    @SerializedName("bankName")
    private String bankName;

    @SerializedName("email")
    private String email;

    @SerializedName("message")
    private String message;

    /**
     * Fields left unset stay null, and Gson's default settings leave null fields out of the JSON.
     */
    public BankRequest() {
    }

    public void setCardNumber(String cardNo) {
        this.cardNumber = cardNo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getMessage() {
        return message;
    }

}
