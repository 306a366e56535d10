/*
 * Parsed payload under the data key of ApiResponse, filled by Gson, which sets private fields by
 * reflection. It carries two groups of content: the report under jsonReport together with
 * signature, photo, certificate and raw report strings, and the onboarding sections profile,
 * result and applicant, which the nested static classes model. Every section is optional, because
 * Gson leaves a field null when its key is absent, so a chain of getters needs a null check at
 * each step.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;
import com.selmelor.dralerel.model.DfCountry;

public class ReportData {
    /**
     * The JSON key is jsonReport, while the field and its accessors say customerData; renaming the
     * field keeps parsing working, but changing the annotation value does not.
     */
    @SerializedName("jsonReport")
    private ReportDetails customerData;

    @SerializedName("digitalSignature")
    private String digitalSignature;

    @SerializedName("idPhoto")
    private String idPhoto;

    @SerializedName("pdfCertificate")
    private String pdfCertificate;

    /**
     * A plain string under the reportData key, separate both from this class of the same name and
     * from the parsed report held in customerData.
     */
    @SerializedName("reportData")
    private String reportData;

    public ReportDetails getCustomerData() {
        return customerData;
    }

    public String getDigitalSignature() {
        return digitalSignature;
    }

    public String getIdPhoto() {
        return idPhoto;
    }

    public String getPdfCertificate() {
        return pdfCertificate;
    }

    public String getReportData() {
        return reportData;
    }

    public void setCustomerData(ReportDetails customerData) {
        this.customerData = customerData;
    }

    public void setDigitalSignature(String digitalSignature) {
        this.digitalSignature = digitalSignature;
    }

    public void setIdPhoto(String idPhoto) {
        this.idPhoto = idPhoto;
    }

    public void setPdfCertificate(String pdfCertificate) {
        this.pdfCertificate = pdfCertificate;
    }

    public void setReportData(String reportData) {
        this.reportData = reportData;
    }

    /** The customer profile of the onboarding answer. */
    @SerializedName("profile")
    private Profile profile;

    /** The result section of the onboarding answer. */
    @SerializedName("result")
    private Result result;

    /**
     * Profile, result and applicant have getters but no setters, so they are filled only by Gson
     * or other reflection.
     */
    public Profile getProfile() {
        return profile;
    }

    public Result getResult() {
        return result;
    }

    /** The applicant section of the onboarding answer. */
    @SerializedName("applicant")
    private Applicant applicant;

    public Applicant getApplicant() {
        return applicant;
    }

    /**
     * Reaching the country code takes three steps,
     * getApplicant().getProfile().getProfile().getCountryCode(), because the JSON nests one
     * profile object inside another; the chain yields null, or a NullPointerException, wherever a
     * step is missing.
     */
    public static class Applicant {
        @SerializedName("profile")
        private ApplicantProfile profile;

        public ApplicantProfile getProfile() {
            return profile;
        }
    }

    /** The applicant's country and the profile that carries its own country code. */
    public static class ApplicantProfile {
        @SerializedName("country")
        private DfCountry country;
        @SerializedName("profile")
        private CountryProfile profile;

        public DfCountry getCountry() {
            return country;
        }

        public CountryProfile getProfile() {
            return profile;
        }
    }

    public static class CountryProfile {
        @SerializedName("countryCode")
        private String countryCode;

        public String getCountryCode() {
            return countryCode;
        }
    }

    public static class Profile {
        @SerializedName("customerInfo")
        private CustomerInfo customerInfo;

        public CustomerInfo getCustomerInfo() {
            return customerInfo;
        }
    }

    /**
     * Gender and nationality are plain strings, while residenceCountry and maritalStatus are
     * objects whose text sits under a value key, read for example as
     * getResidenceCountry().getValue().
     */
    public static class CustomerInfo {
        @SerializedName("gender")
        private String gender;
        @SerializedName("nationality")
        private String nationality;
        @SerializedName("residenceCountry")
        private ValueItem residenceCountry;
        @SerializedName("maritalStatus")
        private ValueItem maritalStatus;

        public String getGender() {
            return gender;
        }

        public String getNationality() {
            return nationality;
        }

        public ValueItem getResidenceCountry() {
            return residenceCountry;
        }

        public ValueItem getMaritalStatus() {
            return maritalStatus;
        }
    }

    public static class Result {
        @SerializedName("customer")
        private Customer customer;

        public Customer getCustomer() {
            return customer;
        }
    }

    /**
     * Here nationality is a ValueItem object, unlike the plain string in CustomerInfo, so the same
     * key name takes two JSON shapes depending on the section.
     */
    public static class Customer {
        @SerializedName("nationality")
        private ValueItem nationality;

        public ValueItem getNationality() {
            return nationality;
        }
    }

    /**
     * Wraps the single value key that the onboarding sections use for their coded answers.
     */
    public static class ValueItem {
        @SerializedName("value")
        private String value;

        public String getValue() {
            return value;
        }
    }
}
