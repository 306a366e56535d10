/*
 * Models a scanned identity card as Gson reads it. Scan, photo, layout and employer fields stay
 * strings, while details and mrz nest MrzDetails and MrzLine objects under the same-named keys. A
 * nested object absent from the JSON stays null, so callers of getDetails or getMrz must check for
 * null first.
 */
package identity;

import com.google.gson.annotations.SerializedName;

public class IdentityCard {
    @SerializedName("backCardScan")
    private String backCardScan;

    @SerializedName("cardLayoutType")
    private String cardLayoutType;

    /**
     * Several of its keys, such as docNumber and docCode, repeat those of DocumentIdentifier, but
     * the two objects are filled independently from their own JSON nodes and can differ.
     */
    @SerializedName("details")
    private MrzDetails details;

    @SerializedName("employer")
    private String employer;

    @SerializedName("frontCardScan")
    private String frontCardScan;

    @SerializedName("idPhoto")
    private String idPhoto;

    /**
     * MrzLine holds only line1, so Gson ignores any other keys under this node.
     */
    @SerializedName("mrz")
    private MrzLine mrz;

    // Getters
    public String getBackCardScan() { return backCardScan; }
    public String getCardLayoutType() { return cardLayoutType; }
    public MrzDetails getDetails() { return details; }
    public String getEmployer() { return employer; }
    public String getFrontCardScan() { return frontCardScan; }
    public String getIdPhoto() { return idPhoto; }
    public MrzLine getMrz() { return mrz; }

    // Setters
    public void setBackCardScan(String backCardScan) { this.backCardScan = backCardScan; }
    public void setCardLayoutType(String cardLayoutType) { this.cardLayoutType = cardLayoutType; }
    public void setDetails(MrzDetails details) { this.details = details; }
    public void setEmployer(String employer) { this.employer = employer; }
    public void setFrontCardScan(String frontCardScan) { this.frontCardScan = frontCardScan; }
    public void setIdPhoto(String idPhoto) { this.idPhoto = idPhoto; }
    public void setMrz(MrzLine mrz) { this.mrz = mrz; }
}
