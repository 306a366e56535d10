/*
 * Declares the same nine report keys as ReportDetails, so Gson can read one JSON report object
 * into either class. Unlike ReportDetails, every field here is public, so code can read or assign
 * a section directly as well as through the getters and setters, which add no checks of their own.
 * Any section missing from the JSON stays null.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class ReportEnvelope {
    @SerializedName("addressDetails")
    public AddressDetails addressDetails;

    @SerializedName("identityCardDetails")
    public CardInfo identityCardDetails;

    @SerializedName("passportDetails")
    public PassportDetails passportDetails;

    @SerializedName("personalDetails")
    public PersonalDetails personalDetails;

    /**
     * The JSON key professionalDetails maps to an EducationInfo, and the accessors are named after
     * the key.
     */
    @SerializedName("professionalDetails")
    public EducationInfo professionalDetails;

    /**
     * The issue and expiry dates are stored as the raw JSON text, never parsed, so their format is
     * whatever the payload sent.
     */
    @SerializedName("reportExpiryDate")
    public String reportExpiryDate;

    @SerializedName("reportIssueDate")
    public String reportIssueDate;

    @SerializedName("residencyDetails")
    public ResidencyInfo residencyDetails;

    @SerializedName("sponsorDetails")
    public SponsorInfo sponsorDetails;

    public AddressDetails getAddressDetails() {
        return addressDetails;
    }

    public CardInfo getIdentityCardDetails() {
        return identityCardDetails;
    }

    public PassportDetails getPassportDetails() {
        return passportDetails;
    }

    public PersonalDetails getPersonalDetails() {
        return personalDetails;
    }

    public EducationInfo getProfessionalDetails() {
        return professionalDetails;
    }

    public String getReportExpiryDate() {
        return reportExpiryDate;
    }

    public String getReportIssueDate() {
        return reportIssueDate;
    }

    public ResidencyInfo getResidencyDetails() {
        return residencyDetails;
    }

    public SponsorInfo getSponsorDetails() {
        return sponsorDetails;
    }

    public void setAddressDetails(AddressDetails addressDetails) {
        this.addressDetails = addressDetails;
    }

    public void setIdentityCardDetails(CardInfo identityCardDetails) {
        this.identityCardDetails = identityCardDetails;
    }

    public void setPassportDetails(PassportDetails passportDetails) {
        this.passportDetails = passportDetails;
    }

    public void setPersonalDetails(PersonalDetails personalDetails) {
        this.personalDetails = personalDetails;
    }

    public void setProfessionalDetails(EducationInfo professionalDetails) {
        this.professionalDetails = professionalDetails;
    }

    public void setReportExpiryDate(String reportExpiryDate) {
        this.reportExpiryDate = reportExpiryDate;
    }

    public void setReportIssueDate(String reportIssueDate) {
        this.reportIssueDate = reportIssueDate;
    }

    public void setResidencyDetails(ResidencyInfo residencyDetails) {
        this.residencyDetails = residencyDetails;
    }

    public void setSponsorDetails(SponsorInfo sponsorDetails) {
        this.sponsorDetails = sponsorDetails;
    }


}
