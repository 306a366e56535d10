/*
 * Describes one application: its name, label, code and reference, the category group and the
 * primary and joint holder entries, and its list of label-value documents. The constructor fills
 * those eight values. Status, remarks and summary stay null until their setters run, so code
 * reading a freshly built object must allow for null there.
 */
package com.selmelor.dralerel.model;

import app.context.Payee;
import records.LabelValue;

import java.util.List;

public class ApplicationDetails {

    public String name;
    public String label;
    public String code;
    public String remarks;
    public String referenceNumber;

    public Payee status;

    public CategoryGroup group;

    public CategoryItem primaryHolder;

    /**
     * Can be any CategoryItem the caller passes, null included; nothing here ties it to
     * primaryHolder or checks that the two differ.
     */
    public CategoryItem jointHolder;

    public ApplicationSummary summary;

    public List<LabelValue> documents;

    /**
     * Stores each argument as given with no null checks. The reference argument lands in
     * referenceNumber, and the documents list is kept by reference, so later changes to that list
     * show through getDocuments.
     */
    public ApplicationDetails(String name, String label, String code, CategoryGroup group, CategoryItem primaryHolder, CategoryItem jointHolder, String reference, List<LabelValue> documents) {
        this.name = name;
        this.label = label;
        this.code = code;
        this.group = group;
        this.primaryHolder = primaryHolder;
        this.jointHolder = jointHolder;
        this.referenceNumber = reference;
        this.documents = documents;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public List<LabelValue> getDocuments() {
        return documents;
    }

    public Payee getStatus() {
        return status;
    }

    public CategoryGroup getGroup() {
        return group;
    }

    public String getLabel() {
        return label;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public ApplicationSummary getSummary() {
        return summary;
    }

    public CategoryItem getPrimaryHolder() {
        return primaryHolder;
    }

    public CategoryItem getJointHolder() {
        return jointHolder;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    /**
     * Swaps in a new list object; code still holding the old list from getDocuments keeps seeing
     * the old one.
     */
    public void setDocuments(List<LabelValue> documents) {
        this.documents = documents;
    }

    public void setStatus(Payee status) {
        this.status = status;
    }

    public void setGroup(CategoryGroup group) {
        this.group = group;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSummary(ApplicationSummary summary) {
        this.summary = summary;
    }

    public void setPrimaryHolder(CategoryItem primaryHolder) {
        this.primaryHolder = primaryHolder;
    }

    public void setJointHolder(CategoryItem jointHolder) {
        this.jointHolder = jointHolder;
    }
}
