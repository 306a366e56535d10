/*
 * Holds one document's code, issuing authority, number and expiry date as plain strings, which
 * Gson fills from the JSON keys named in @SerializedName.
 */
package identity;

import com.google.gson.annotations.SerializedName;

public class DocumentIdentifier {
    @SerializedName("docCode")
    private String docCode;

    @SerializedName("docIssuingAuthority")
    private String docIssuingAuthority;

    @SerializedName("docNumber")
    private String docNumber;

    /**
     * expiryDate is kept as text, not a date type, so Gson copies whatever the JSON holds without
     * parsing or checking it.
     */
    @SerializedName("expiryDate")
    private String expiryDate;

    // Getters
    public String getDocCode() { return docCode; }
    public String getDocIssuingAuthority() { return docIssuingAuthority; }
    public String getDocNumber() { return docNumber; }
    public String getExpiryDate() { return expiryDate; }

    // Setters
    public void setDocCode(String docCode) { this.docCode = docCode; }
    public void setDocIssuingAuthority(String docIssuingAuthority) { this.docIssuingAuthority = docIssuingAuthority; }
    public void setDocNumber(String docNumber) { this.docNumber = docNumber; }
    public void setExpiryDate(String expiryDate) { this.expiryDate = expiryDate; }
}
