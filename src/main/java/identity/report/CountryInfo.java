package identity.report;

import com.google.gson.annotations.SerializedName;

/**
 * Describes one country entry sent alongside a report: its code, id and name, plus four Boolean
 * flags, all bound by Gson to JSON keys of the same names. The flags are boxed, so each one is
 * true, false or null when its key is missing. Testing a flag directly in an if unboxes it, which
 * throws NullPointerException on null. Boolean.TRUE.equals(flag) avoids that.
 */
public class CountryInfo {
    
    @SerializedName("countryCode")
    private String countryCode;
    
    /**
     * countryId and countryCode are separate Strings; nothing here ties one to the other or checks
     * that they agree.
     */
    @SerializedName("countryId")
    private String countryId;
    
    @SerializedName("countryName")
    private String countryName;
    
    @SerializedName("countryOfBirth")
    private Boolean countryOfBirth;
    
    @SerializedName("jurisdiction")
    private Boolean jurisdiction;
    
    @SerializedName("nationality")
    private Boolean nationality;
    
    @SerializedName("residency")
    private Boolean residency;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public Boolean getCountryOfBirth() {
        return countryOfBirth;
    }

    public Boolean getJurisdiction() {
        return jurisdiction;
    }

    public Boolean getNationality() {
        return nationality;
    }

    public Boolean getResidency() {
        return residency;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCountryOfBirth(Boolean countryOfBirth) {
        this.countryOfBirth = countryOfBirth;
    }

    public void setJurisdiction(Boolean jurisdiction) {
        this.jurisdiction = jurisdiction;
    }

    public void setNationality(Boolean nationality) {
        this.nationality = nationality;
    }

    public void setResidency(Boolean residency) {
        this.residency = residency;
    }
    
    /**
     * Returns whatever countryName holds, so the string form of an instance is just its name, with
     * no code or flags.
     */
    @Override
    public String toString() {
        return getCountryName();
    }
    
}
