/*
 * Holds the sponsor section of a report as Gson reads it: name, nationality code, number,
 * registrant number and relationship as Strings, plus a nested SponsorType with a code and
 * descriptions. Fields are bound by @SerializedName to keys of the same spelling. Any key the JSON
 * omits leaves its field null.
 */
package identity.report;

import com.google.gson.annotations.SerializedName;

public class Sponsor {
    
    @SerializedName("name")
    private String name;
    
    /**
     * A bare String code, not a Nationality object, so no description comes with it.
     */
    @SerializedName("nationalityCode")
    private String nationalityCode;
    
    @SerializedName("number")
    private String number;
    
    @SerializedName("registrantNumber")
    private String registrantNumber;
    
    @SerializedName("relationship")
    private String relationship;
    
    /**
     * Nested object, null when the sponsorType key is absent; check it before reading its code.
     */
    @SerializedName("sponsorType")
    private SponsorType sponsorType;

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
