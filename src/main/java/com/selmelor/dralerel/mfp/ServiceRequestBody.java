/*
 * Write-only Gson body for a new service request: callers fill it through setters, and it has no
 * getters. Several Java names differ from their JSON keys, so the annotations, not the field
 * names, define the wire format. serviceRequestID goes out as serviceRequestTypeCode,
 * subServiceRequestID as srSubTypecode, subSubServiceRequestID as sourceOfSettlementFunds and
 * attachments as uploadDocumentList.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceRequestBody {
    @SerializedName("addressedBank")
    private String addressedBank;
    /**
     * Gson writes each DocumentAttachment as one element of the uploadDocumentList array. An empty
     * list is sent as [], while a null list drops the key under default settings.
     */
    @SerializedName("uploadDocumentList")
    private List<DocumentAttachment> attachments;
    @SerializedName("description")
    private String description;
    @SerializedName("email")
    private String email;
    @SerializedName("languageOfLetter")
    private String languageOfLetter;
    @SerializedName("name")
    private String name;
    @SerializedName("origin")
    private String origin;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("reasonToLeave")
    private String reasonToLeave;
    @SerializedName("serviceRequestTypeCode")
    private String serviceRequestID;
    /**
     * JSON keys are case-sensitive, so the lowercase c in srSubTypecode must stay exactly as
     * written.
     */
    @SerializedName("srSubTypecode")
    private String subServiceRequestID;
    @SerializedName("sourceOfSettlementFunds")
    private String subSubServiceRequestID;

    public void setAddressedBank(String addressedBank) {
        this.addressedBank = addressedBank;
    }

    public void setAttachments(List<DocumentAttachment> attachments) {
        this.attachments = attachments;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLanguageOfLetter(String languageOfLetter) {
        this.languageOfLetter = languageOfLetter;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setReasonToLeave(String reasonToLeave) {
        this.reasonToLeave = reasonToLeave;
    }

    public void setServiceRequestID(String serviceRequestID) {
        this.serviceRequestID = serviceRequestID;
    }

    public void setSubServiceRequestID(String subServiceRequestID) {
        this.subServiceRequestID = subServiceRequestID;
    }

    public void setSubSubServiceRequestID(String subSubServiceRequestID) {
        this.subSubServiceRequestID = subSubServiceRequestID;
    }
}
