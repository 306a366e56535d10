/*
 * Holds a sponsor's record from JSON: name, number, registrant number, nationality code and
 * relationship as strings, plus a nested sponsor type. Each field binds to the key named in its
 * annotation, and a key the JSON leaves out stays null.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class SponsorInfo {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    public String getNationalityCode() {
        return nationalityCode;
    }

    public String getNumber() {
        return number;
    }

    public String getRegistrantNumber() {
        return registrantNumber;
    }

    public String getRelationship() {
        return relationship;
    }

    public SponsorType getSponsorType() {
        return sponsorType;
    }

    @SerializedName("nationalityCode")
    private String nationalityCode;

    /**
     * number and registrantNumber are separate keys. The JSON fills each on its own, and neither
     * is derived from the other.
     */
    @SerializedName("number")
    private String number;

    @SerializedName("registrantNumber")
    private String registrantNumber;

    /**
     * relationship is kept as the free text that was sent; nothing here maps it to a fixed set of
     * values, so callers compare it as a string.
     */
    @SerializedName("relationship")
    private String relationship;

    /**
     * sponsorType is a nested SponsorType. The JSON must hold an object under this key, and a
     * plain string fails the parse.
     */
    @SerializedName("sponsorType")
    private SponsorType sponsorType;


    public void setName(String name) {
        this.name = name;
    }

    public void setNationalityCode(String nationalityCode) {
        this.nationalityCode = nationalityCode;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRegistrantNumber(String registrantNumber) {
        this.registrantNumber = registrantNumber;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setSponsorType(SponsorType sponsorType) {
        this.sponsorType = sponsorType;
    }

}
