/*
 * Models the full report on one customer as Gson reads it from JSON. Each top-level key, such as
 * addressDetails or passportDetails, maps to a nested object, and the two report dates arrive as
 * plain Strings. In this package an instance reaches callers through ReportBundle, whose
 * jsonReport key holds it. Every field starts null and stays null for any key the JSON omits.
 */
package identity.report;

import com.google.gson.annotations.SerializedName;

import app.identity.EducationInfo;
import app.identity.ResidencyInfo;

/**
 * Uses the same JSON keys as PublicCustomerReport but keeps its fields private, so access goes
 * only through the accessors.
 */
public class CustomerReport {
    
    @SerializedName("addressDetails")
    private AddressDetails addressDetails;
    
    @SerializedName("identityCardDetails")
    private IdentityCard identityCardDetails;
    
    @SerializedName("passportDetails")
    private Passport passportDetails;
    
    @SerializedName("personalDetails")
    private PersonalDetails personalDetails;
    
    /**
     * The JSON key is professionalDetails but the type is EducationInfo from app.identity, so the
     * keys read here follow that class's own mapping.
     */
    @SerializedName("professionalDetails")
    private EducationInfo professionalDetails;
    
    /**
     * Both report dates are raw Strings with no parsing or format check, so comparing or ordering
     * them needs a parse by the caller.
     */
    @SerializedName("reportExpiryDate")
    private String reportExpiryDate;
    
    @SerializedName("reportIssueDate")
    private String reportIssueDate;
    
    /**
     * Typed as ResidencyInfo from app.identity; the shape of the residencyDetails object in the
     * JSON must match that class for Gson to fill it.
     */
    @SerializedName("residencyDetails")
    private ResidencyInfo residencyDetails;
    
    @SerializedName("sponsorDetails")
    private Sponsor sponsorDetails;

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
