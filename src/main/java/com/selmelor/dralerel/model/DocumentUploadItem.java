/*
 * DocumentUploadItem ties one document type from DocumentUpload.DocumentType to a document number
 * and the names of its files. The constructor and setters store references without copying them.
 */
package com.selmelor.dralerel.model;

import com.selmelor.dralerel.contract.flow.DocumentUpload;

import java.util.ArrayList;

public class DocumentUploadItem {
   public ArrayList<String> fileNames;
   public DocumentUpload.DocumentType documentType;
   public String documentNumber;

    /**
     * Arguments go in the order type, file names, number, which differs from the order the fields
     * are declared in.
     */
    public DocumentUploadItem(DocumentUpload.DocumentType documentType, ArrayList<String> fileNames, String documentNumber) {
        this.documentType = documentType;
        // The list itself is stored, so later additions through the caller's reference also change
        // this item's file names.
        this.fileNames = fileNames;
        this.documentNumber = documentNumber;
    }

    /**
     * Returns the stored list, so a caller that edits it changes the item directly.
     */
    public ArrayList<String> getFileNames() {
        return fileNames;
    }

    public DocumentUpload.DocumentType getDocumentType() {
        return documentType;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setFileNames(ArrayList<String> fileNames) {
        this.fileNames = fileNames;
    }

    public void setDocumentType(DocumentUpload.DocumentType documentType) {
        this.documentType = documentType;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }
}
