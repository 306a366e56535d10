/*
 * Groups an application id, a document type, an upload type and a list of DocumentAttachment items
 * into one upload payload for Gson. The list is serialized under the uploadDocumentList key. The
 * class only holds values, and the list may be null or empty.
 */
package com.selmelor.dralerel.mfp.stp;

import com.selmelor.dralerel.mfp.DocumentAttachment;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentUploadRequest {

    @SerializedName("applicationID")
    private String applicationId;

    /**
     * The Java name attachments maps to the JSON key uploadDocumentList.
     */
    @SerializedName("uploadDocumentList")
    private List<DocumentAttachment> attachments;

    @SerializedName("documentType")
    private String documentType;

    @SerializedName("uploadType")
    private String uploadType;

    public String getApplicationId() {
        return applicationId;
    }

    /**
     * Returns the stored list reference itself, so changes made through it also change this
     * request.
     */
    public List<DocumentAttachment> getAttachments() {
        return attachments;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getUploadType() {
        return uploadType;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    /**
     * Keeps the caller's list reference. Later changes to that list show up when this request is
     * serialized.
     */
    public void setAttachments(List<DocumentAttachment> attachments) {
        this.attachments = attachments;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

}
