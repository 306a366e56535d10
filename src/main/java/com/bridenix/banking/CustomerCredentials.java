/*
 * Holds a customer's account number, card number and expiry, birth date, national id and PIN as
 * strings, plus a new-user flag, all annotated for Gson. Each SerializedName equals its field
 * name, so the JSON keys match the fields. The getters and setters read and write the fields
 * directly, without any checks.
 */
package com.bridenix.banking;

import com.google.gson.annotations.SerializedName;

public class CustomerCredentials {

    @SerializedName("accountNumber")
    private String accountNumber;

    @SerializedName("cardExpiryDate")
    private String cardExpiryDate;

    @SerializedName("cardNumber")
    private String cardNumber;

    @SerializedName("dateOfBirth")
    private String dateOfBirth;

    /**
     * The JSON key is "isNewUser", while Java code reaches this field through isNewUser() and
     * setNewUser().
     */
    @SerializedName("isNewUser")
    private boolean isNewUser;

    @SerializedName("nationalId")
    private String nationalId;

    @SerializedName("pin")
    private String pin;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCardExpiryDate() {
        return cardExpiryDate;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getNationalId() {
        return nationalId;
    }

    public String getPin() {
        return pin;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setCardExpiryDate(String cardExpiryDate) {
        this.cardExpiryDate = cardExpiryDate;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
