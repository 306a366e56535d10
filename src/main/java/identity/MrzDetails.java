/*
 * Holds ten strings of personal and document data, which Gson maps from JSON keys of the same
 * names. Nothing is parsed or validated, so dateOfBirth and docExpiryDate keep whatever text
 * format the source sends, and a missing key leaves its field null.
 */
package identity;

import com.google.gson.annotations.SerializedName;

public class MrzDetails {
    @SerializedName("dateOfBirth")
    private String dateOfBirth;

    @SerializedName("docCode")
    private String docCode;

    /**
     * The key here is docExpiryDate, while DocumentIdentifier uses expiryDate, so code that copies
     * between the two must pair these getters by hand.
     */
    @SerializedName("docExpiryDate")
    private String docExpiryDate;

    @SerializedName("docIssuingAuthority")
    private String docIssuingAuthority;

    @SerializedName("docNumber")
    private String docNumber;

    @SerializedName("gender")
    private String gender;

    @SerializedName("nationality")
    private String nationality;

    @SerializedName("primaryIdentifier")
    private String primaryIdentifier;

    /**
     * registrantNumber also appears at the top level of VerificationResult. Gson fills each copy
     * from its own key, so the two values are not kept in step.
     */
    @SerializedName("registrantNumber")
    private String registrantNumber;

    /**
     * This is a single string despite the plural name, so Gson fails with a JsonSyntaxException if
     * the JSON holds an array here.
     */
    @SerializedName("secondaryIdentifiers")
    private String secondaryIdentifiers;

    // Getters
    public String getDateOfBirth() { return dateOfBirth; }
    public String getDocCode() { return docCode; }
    public String getDocExpiryDate() { return docExpiryDate; }
    public String getDocIssuingAuthority() { return docIssuingAuthority; }
    public String getDocNumber() { return docNumber; }
    public String getGender() { return gender; }
    public String getNationality() { return nationality; }
    public String getPrimaryIdentifier() { return primaryIdentifier; }
    public String getRegistrantNumber() { return registrantNumber; }
    public String getSecondaryIdentifiers() { return secondaryIdentifiers; }

    // Setters
    public void setDateOfBirth(String dateOfBirth) { this.dateOfBirth = dateOfBirth; }
    public void setDocCode(String docCode) { this.docCode = docCode; }
    public void setDocExpiryDate(String docExpiryDate) { this.docExpiryDate = docExpiryDate; }
    public void setDocIssuingAuthority(String docIssuingAuthority) { this.docIssuingAuthority = docIssuingAuthority; }
    public void setDocNumber(String docNumber) { this.docNumber = docNumber; }
    public void setGender(String gender) { this.gender = gender; }
    public void setNationality(String nationality) { this.nationality = nationality; }
    public void setPrimaryIdentifier(String primaryIdentifier) { this.primaryIdentifier = primaryIdentifier; }
    public void setRegistrantNumber(String registrantNumber) { this.registrantNumber = registrantNumber; }
    public void setSecondaryIdentifiers(String secondaryIdentifiers) { this.secondaryIdentifiers = secondaryIdentifiers; }
}
