/*
 * Holds card details read from JSON: the card code and number, issue and expiry dates, and a
 * registrant number, all kept as raw strings. Nothing here parses or checks the dates, so their
 * format is whatever the JSON sends.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class CardInfo {
    @SerializedName("cardCode")
    private String cardCode;

    public String getCardCode() {
        return cardCode;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getRegistrantNumber() {
        return registrantNumber;
    }

    @SerializedName("cardNumber")
    private String cardNumber;

    /**
     * Any key missing from the JSON leaves its field null, so callers must check before use.
     */
    @SerializedName("expiryDate")
    private String expiryDate;

    @SerializedName("issueDate")
    private String issueDate;

    @SerializedName("registrantNumber")
    private String registrantNumber;


    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setRegistrantNumber(String registrantNumber) {
        this.registrantNumber = registrantNumber;
    }

}
