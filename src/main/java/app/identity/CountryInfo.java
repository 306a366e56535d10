/*
 * A country entry read by Gson: a code with Arabic and English descriptions, stored and returned
 * unchanged.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class CountryInfo {

    @SerializedName("arabicDescription")
    private String arabicDescription;

    /**
     * Kept as a String, unlike the Integer codes of the area and city entries, so a code
     * containing letters or leading zeros survives exactly as received.
     */
    @SerializedName("code")
    private String code;

    @SerializedName("englishDescription")
    private String englishDescription;

    public String getArabicDescription() {
        return arabicDescription;
    }

    public String getCode() {
        return code;
    }

    public String getEnglishDescription() {
        return englishDescription;
    }

    public void setArabicDescription(String arabicDescription) {
        this.arabicDescription = arabicDescription;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEnglishDescription(String englishDescription){
        this.englishDescription = englishDescription;
    }
}
