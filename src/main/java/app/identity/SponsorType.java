/*
 * A sponsor type entry from JSON: an Integer code paired with Arabic and English descriptions,
 * stored as Gson reads them.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class SponsorType {
    @SerializedName("arabicDescription")
    private String arabicDescription;

    /**
     * Boxed, so an absent code stays null instead of defaulting to 0, and a non-numeric code fails
     * the Gson parse.
     */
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

    public void setEnglishDescription(String englishDescription){
        this.englishDescription = englishDescription;
    }
}
