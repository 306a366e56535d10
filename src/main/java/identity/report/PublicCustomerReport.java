/*
 * Mirrors CustomerReport key for key, so the same JSON object can be read into either class. Here
 * the fields are public, so code can read or assign them directly, and the accessors add nothing
 * beyond that plain access. In this package ReportLookupResponse and ReportQueryResponse hold an
 * instance under their data key. Gson still uses the @SerializedName values, so field names and
 * JSON keys stay decoupled. Every field starts null and stays null for any key the JSON omits.
 */
package identity.report;

import com.google.gson.annotations.SerializedName;

import app.identity.EducationInfo;
import app.identity.ResidencyInfo;

public class PublicCustomerReport {
    
    @SerializedName("addressDetails")
    public AddressDetails addressDetails;
    
    @SerializedName("identityCardDetails")
    public IdentityCard identityCardDetails;
    
    @SerializedName("passportDetails")
    public Passport passportDetails;
    
    @SerializedName("personalDetails")
    public PersonalDetails personalDetails;
    
    /**
     * The key is professionalDetails but the type is EducationInfo, matching CustomerReport; any
     * change to one class's mapping should be made in the other too, or the two will read the same
     * JSON differently.
     */
    @SerializedName("professionalDetails")
    public EducationInfo professionalDetails;
    
    /**
     * Report dates are Strings with no parsing here.
     */
    @SerializedName("reportExpiryDate")
    public String reportExpiryDate;
    
    @SerializedName("reportIssueDate")
    public String reportIssueDate;
    
    @SerializedName("residencyDetails")
    public ResidencyInfo residencyDetails;
    
    @SerializedName("sponsorDetails")
    public Sponsor sponsorDetails;

    public AddressDetails getAddressDetails() {
        return addressDetails;
    }

    public IdentityCard getIdentityCardDetails() {
        return identityCardDetails;
    }

    public Passport getPassportDetails() {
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

    public Sponsor getSponsorDetails() {
        return sponsorDetails;
    }

    public void setAddressDetails(AddressDetails addressDetails) {
        this.addressDetails = addressDetails;
    }

    public void setIdentityCardDetails(IdentityCard identityCardDetails) {
        this.identityCardDetails = identityCardDetails;
    }

    public void setPassportDetails(Passport passportDetails) {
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

    public void setSponsorDetails(Sponsor sponsorDetails) {
        this.sponsorDetails = sponsorDetails;
    }
}
