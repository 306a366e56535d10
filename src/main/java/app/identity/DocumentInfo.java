/*
 * Document section of the report as Gson reads it. The six keys docCode, docIssuingAuthority,
 * docNumber, docType, expiryDate and issueDate each map to their own object type instead of a
 * plain string. The accessors only read and store those references, and any key absent from the
 * JSON leaves its field null, so callers check for null before reading into a field.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class DocumentInfo {
    @SerializedName("docCode")
    private DocCodeError docCode;

    @SerializedName("docIssuingAuthority")
    private DocIssuingAuthorityError docIssuingAuthority;

    @SerializedName("docNumber")
    private DocNumberError docNumber;

    @SerializedName("docType")
    private DocTypeError docType;

    @SerializedName("expiryDate")
    private ExpiryDateError expiryDate;

    /**
     * The issue date arrives as a DateValue whose text sits under its message key, so the date
     * string is reached through getIssueDate().getMessage() and is never parsed here.
     */
    @SerializedName("issueDate")
    private DateValue issueDate;

    public DocCodeError getDocCode() {
        return docCode;
    }

    public DocIssuingAuthorityError getDocIssuingAuthority() {
        return docIssuingAuthority;
    }

    public DocNumberError getDocNumber() {
        return docNumber;
    }

    public DocTypeError getDocType() {
        return docType;
    }

    public ExpiryDateError getExpiryDate() {
        return expiryDate;
    }

    public DateValue getIssueDate() {
        return issueDate;
    }

    public void setDocCode(DocCodeError docCode) {
        this.docCode = docCode;
    }

    public void setDocIssuingAuthority(DocIssuingAuthorityError docIssuingAuthority) {
        this.docIssuingAuthority = docIssuingAuthority;
    }

    public void setDocNumber(DocNumberError docNumber) {
        this.docNumber = docNumber;
    }

    public void setDocType(DocTypeError docType) {
        this.docType = docType;
    }

    public void setExpiryDate(ExpiryDateError expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setIssueDate(DateValue issueDate) {
        this.issueDate = issueDate;
    }
}
