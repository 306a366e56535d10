/*
 * Groups KYC documents under a named section with a description and mandatory and completed flags,
 * all set by one constructor and changeable through setters.
 */
package com.selmelor.dralerel.model;

import com.selmelor.dralerel.ui.kyc.uploaddocuments.KycDocument;

import java.util.List;

public class DocumentSection {
    public String name;
    public String description;
    public boolean completed;
    public boolean mandatory;
    public List<KycDocument> documents;

    /**
     * Takes mandatory before completed. Both are booleans, so passing them in the wrong order
     * compiles and silently swaps the two flags. The documents list is stored as passed, not
     * copied, so the caller's later changes to it show through getDocuments.
     */
    public DocumentSection(String name, String description, boolean mandatory, boolean completed, List<KycDocument> documents) {
        this.name = name;
        this.description = description;
        this.mandatory = mandatory;
        this.completed = completed;
        this.documents = documents;
    }

    public List<KycDocument> getDocuments() {
        return documents;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setDocuments(List<KycDocument> documents) {
        this.documents = documents;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }
}
