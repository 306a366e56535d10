/*
 * Top-level record of a verification response as Gson maps it. Identifiers are strings, document
 * identifiers and faces are lists, and the card is one nested IdentityCard. Fields missing from
 * the JSON stay null, including both lists, so callers must null-check before iterating. The
 * getters return the stored list references, so changes made through them alter this object.
 */
package identity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VerificationResult {
    /**
     * The Java field is applicationId but the JSON key is applicationID, and the annotation
     * bridges the case difference; transactionId and transactionID work the same way.
     */
    @SerializedName("applicationID")
    private String applicationId;

    @SerializedName("documentIdentifiers")
    private List<DocumentIdentifier> documentIdentifiers;

    /**
     * This field keeps the JSON's uppercase ID, while its accessors are getEfrUserId and
     * setEfrUserId, so reflection or a rename by field name must use efrUserID.
     */
    @SerializedName("efrUserID")
    private String efrUserID;

    @SerializedName("faces")
    private List<FaceData> faces;

    @SerializedName("identityCard")
    private IdentityCard identityCard;

    @SerializedName("registrantNumber")
    private String registrantNumber;

    @SerializedName("transactionID")
    private String transactionId;

    @SerializedName("uniqueUserId")
    private String uniqueUserId;

    // Getters
    public String getApplicationId() { return applicationId; }
    public List<DocumentIdentifier> getDocumentIdentifiers() { return documentIdentifiers; }
    public String getEfrUserId() { return efrUserID; }
    public List<FaceData> getFaces() { return faces; }
    public IdentityCard getIdentityCard() { return identityCard; }
    public String getRegistrantNumber() { return registrantNumber; }
    public String getTransactionId() { return transactionId; }
    public String getUniqueUserId() { return uniqueUserId; }

    // Setters
    public void setApplicationId(String applicationId) { this.applicationId = applicationId; }
    public void setDocumentIdentifiers(List<DocumentIdentifier> documentIdentifiers) { this.documentIdentifiers = documentIdentifiers; }
    public void setEfrUserId(String efrUserID) { this.efrUserID = efrUserID; }
    public void setFaces(List<FaceData> faces) { this.faces = faces; }
    public void setIdentityCard(IdentityCard identityCard) { this.identityCard = identityCard; }
    public void setRegistrantNumber(String registrantNumber) { this.registrantNumber = registrantNumber; }
    public void setTransactionId(String transactionId) { this.transactionId = transactionId; }
    public void setUniqueUserId(String uniqueUserId) { this.uniqueUserId = uniqueUserId; }
}
