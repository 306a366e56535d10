/*
 * Gives the location member of AddressDetails its code and descriptions as Gson reads them. The
 * Integer code stays null when the key is missing or null, and either description may be null on
 * its own, so callers should check each one before use.
 */
package identity.report;

import com.google.gson.annotations.SerializedName;

/**
 * Same shape as Area and Street: an Integer code plus two descriptions.
 */
public class Location {
    
    @SerializedName("arabicDescription")
    private String arabicDescription;
    
    @SerializedName("code")
    private Integer code;
    
    @SerializedName("englishDescription")
    private String englishDescription;

    public String getArabicDescription() {
        return arabicDescription;
    }

    public Integer getCode() {
        return code;
    }

    public String getEnglishDescription() {
        return englishDescription;
    }

    public void setArabicDescription(String arabicDescription) {
        this.arabicDescription = arabicDescription;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setEnglishDescription(String englishDescription) {
        this.englishDescription = englishDescription;
    }
}
