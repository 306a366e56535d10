/*
 * Describes one upload of KYC files. It pairs an application, document type, stage, upload type
 * and bundle id with a list of DocumentAttachment objects, which Gson writes under the
 * uploadDocumentList key.
 */
package com.selmelor.dralerel.mfp.kyc;

import com.selmelor.dralerel.mfp.DocumentAttachment;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KycUploadBundle {

    /**
     * Three fields are public and can be set directly as well as through setters; both routes
     * write the same field.
     */
    @SerializedName("documentType")
    public String documentType;
    /**
     * The key is applicationID with capitals, which differs from the field name.
     */
    @SerializedName("applicationID")
    public String applicationId;
    @SerializedName("stage")
    public String stage;
    @SerializedName("uploadType")
    private String uploadType;
    @SerializedName("bundleId")
    private String bundleId;
    @SerializedName("uploadDocumentList")
    private List<DocumentAttachment> attachments;

    public String getApplicationId() {
        return applicationId;
    }

    public List<DocumentAttachment> getAttachments() {
        return attachments;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getStage() {
        return stage;
    }

    public String getUploadType() {
        return uploadType;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up in this
     * bundle.
     */
    public void setAttachments(List<DocumentAttachment> attachments) {
        this.attachments = attachments;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }
}
