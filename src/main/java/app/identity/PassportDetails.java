/*
 * Holds passport details read from JSON: number, country code, issuing authority, issue and expiry
 * dates as strings, and a numeric passport type. The dates are stored as sent and never parsed or
 * compared here, so any check on validity must happen where they are read.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class PassportDetails {
    @SerializedName("expiryDate")
    private String expiryDate;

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

    @SerializedName("issueDate")
    private String issueDate;

    @SerializedName("issuingAuthority")
    private String issuingAuthority;

    @SerializedName("passportCountryCode")
    private String passportCountryCode;

    @SerializedName("passportNumber")
    private String passportNumber;

    /**
     * Integer, not int: a missing or null passportType stays null rather than 0, so it cannot be
     * confused with a type coded 0, and unboxing it without a check throws NullPointerException.
     */
    @SerializedName("passportType")
    private Integer passportType;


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
