/*
 * Structured identity report that Gson builds from the jsonReport object inside ReportData. It
 * groups the address, identity card, passport, personal, professional, residency and sponsor
 * sections, each in its own type, along with the report's issue and expiry dates kept as raw
 * strings. The accessors only read and store references, and any section absent from the JSON
 * stays null.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class ReportDetails {


    @SerializedName("addressDetails")
    private AddressDetails addressDetails;

    @SerializedName("identityCardDetails")
    private CardInfo identityCardDetails;

    @SerializedName("passportDetails")
    private PassportDetails passportDetails;

    @SerializedName("personalDetails")
    private PersonalDetails personalDetails;

    /**
     * The professionalDetails key is read into an EducationInfo, so the accessor names follow the
     * JSON key and not the type.
     */
    @SerializedName("professionalDetails")
    private EducationInfo professionalDetails;

    /**
     * Both report dates keep the text Gson received, with no parsing or format check, so a caller
     * that compares or orders them has to convert them first.
     */
    @SerializedName("reportExpiryDate")
    private String reportExpiryDate;

    @SerializedName("reportIssueDate")
    private String reportIssueDate;

    @SerializedName("residencyDetails")
    private ResidencyInfo residencyDetails;

    @SerializedName("sponsorDetails")
    private SponsorInfo sponsorDetails;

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
