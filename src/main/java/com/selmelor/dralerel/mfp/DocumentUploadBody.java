/*
 * Gson body for a document upload that carries an application ID, a bundle ID and front and back
 * document strings, each reached through a plain getter and setter. The strings are sent exactly
 * as given, with no encoding or size check here. Under Gson defaults a null documentBack is
 * dropped from the output.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class DocumentUploadBody {
    @SerializedName("applicationID")
    private String applicationID;
    @SerializedName("bundleId")
    private String bundleId;
    @SerializedName("document")
    private String document;
    @SerializedName("documentBack")
    private String documentBack;

    public String getApplicationID() {
        return applicationID;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getDocument() {
        return document;
    }

    public String getDocumentBack() {
        return documentBack;
    }

    public void setApplicationID(String applicationID) {
        this.applicationID = applicationID;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public void setDocumentBack(String documentBack) {
        this.documentBack = documentBack;
    }
}
