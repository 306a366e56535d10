/*
 * Holds the passport section of a report as Gson reads it: number, country code, issuing authority
 * and issue and expiry dates, all as Strings, plus a numeric passport type. The dates stay exactly
 * as received, with no parsing or range check, and any key the JSON omits leaves its field null.
 */
package identity.report;

import com.google.gson.annotations.SerializedName;

public class Passport {
    
    @SerializedName("expiryDate")
    private String expiryDate;
    
    @SerializedName("issueDate")
    private String issueDate;
    
    @SerializedName("issuingAuthority")
    private String issuingAuthority;
    
    /**
     * A bare String, not a nested Country object with descriptions as in AddressDetails, so
     * turning it into a name is up to the caller.
     */
    @SerializedName("passportCountryCode")
    private String passportCountryCode;
    
    @SerializedName("passportNumber")
    private String passportNumber;
    
    /**
     * Boxed Integer, so a missing passportType key stays null, and unboxing it to int without a
     * check throws NullPointerException.
     */
    @SerializedName("passportType")
    private Integer passportType;

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public String getPassportCountryCode() {
        return passportCountryCode;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public Integer getPassportType() {
        return passportType;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setIssuingAuthority(String issuingAuthority) {
        this.issuingAuthority = issuingAuthority;
    }

    public void setPassportCountryCode(String passportCountryCode) {
        this.passportCountryCode = passportCountryCode;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public void setPassportType(Integer passportType) {
        this.passportType = passportType;
    }
    
    
}
