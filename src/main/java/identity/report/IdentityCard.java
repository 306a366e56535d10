/*
 * Holds the identity card section of a report: card code, card number, issue and expiry dates and
 * a registrant number. Each is a String that Gson binds to the key of the same name. Dates are
 * kept as the text received, so checking expiry needs a parse by the caller. Sponsor also has a
 * registrantNumber, read the same way but held separately.
 */
package identity.report;

import com.google.gson.annotations.SerializedName;

public class IdentityCard {
    
    @SerializedName("cardCode")
    private String cardCode;
    
    @SerializedName("cardNumber")
    private String cardNumber;
    
    @SerializedName("expiryDate")
    private String expiryDate;
    
    @SerializedName("issueDate")
    private String issueDate;
    
    @SerializedName("registrantNumber")
    private String registrantNumber;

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
