/*
 * Groups per-field document entries: five of its keys hold a nested object carrying a single
 * message string, and issueDate holds a DateValue. Gson builds each nested object from the JSON
 * object under its key, and a missing key leaves that getter returning null.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class DocumentInfo2 {
    /**
     * Each of these keys must hold a JSON object; a bare string such as a document code fails the
     * parse, because the field type is a class with a message field.
     */
    @SerializedName("docCode")
    private DocCodeError docCode;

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

    @SerializedName("docIssuingAuthority")
    private DocIssuingAuthorityError docIssuingAuthority;

    @SerializedName("docNumber")
    private DocNumberError docNumber;

    @SerializedName("docType")
    private DocTypeError docType;

    @SerializedName("expiryDate")
    private ExpiryDateError expiryDate;

    @SerializedName("issueDate")
    private DateValue issueDate;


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
