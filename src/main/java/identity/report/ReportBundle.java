/*
 * Bundles a reply's report payload: the structured CustomerReport plus four String members for a
 * digital signature, an ID photo, a PDF certificate and raw report data. Gson fills each field
 * from its annotated key, and their contents are not decoded or checked here.
 */
package identity.report;

import com.google.gson.annotations.SerializedName;

public class ReportBundle {
    
    /**
     * The JSON key is jsonReport while the field and accessors say customerData; Gson follows the
     * annotation, so renaming the field does not change what is read.
     */
    @SerializedName("jsonReport")
    private CustomerReport customerData;
    
    @SerializedName("digitalSignature")
    private String digitalSignature;
    
    @SerializedName("idPhoto")
    private String idPhoto;

    @SerializedName("pdfCertificate")
    private String pdfCertificate;
    
    /**
     * Held as an opaque String alongside the parsed customerData; nothing here keeps the two in
     * step.
     */
    @SerializedName("reportData")
    private String reportData;

    public CustomerReport getCustomerData() {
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

    public void setCustomerData(CustomerReport customerData) {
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
}
