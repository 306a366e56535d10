/*
 * Gson data holder that ties an application id to its images: an audit trail image, a
 * lower-quality copy of it, a face scan and an NFC profile picture. Every image is typed as a
 * String, so each travels as text inside the JSON, and nothing here encodes, decodes or checks it.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class ApplicationImageSet {

    @SerializedName("applicationID")
    private String applicationID;

    @SerializedName("auditTrailImage")
    private String auditTrailImage;

    @SerializedName("faceScan")
    private String faceScan;

    /**
     * Separate key from auditTrailImage; the two are set and read independently, and nothing in
     * this class derives one from the other.
     */
    @SerializedName("lowQualityAuditTrailImage")
    private String lowQualityAuditTrailImage;

    @SerializedName("nfcProfilePic")
    private String nfcProfilePic;

    public String getApplicationID() {
        return applicationID;
    }

    public String getAuditTrailImage() {
        return auditTrailImage;
    }

    public String getFaceScan() {
        return faceScan;
    }

    public String getLowQualityAuditTrailImage() {
        return lowQualityAuditTrailImage;
    }

    public String getNfcProfilePic() {
        return nfcProfilePic;
    }

    public void setApplicationID(String applicationID) {
        this.applicationID = applicationID;
    }

    public void setAuditTrailImage(String auditTrailImage) {
        this.auditTrailImage = auditTrailImage;
    }

    public void setFaceScan(String faceScan) {
        this.faceScan = faceScan;
    }

    public void setLowQualityAuditTrailImage(String lowQualityAuditTrailImage) {
        this.lowQualityAuditTrailImage = lowQualityAuditTrailImage;
    }

    public void setNfcProfilePic(String nfcProfilePic) {
        this.nfcProfilePic = nfcProfilePic;
    }
}
