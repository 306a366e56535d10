/*
 * A coded location entry from JSON: an Integer code paired with Arabic and English description
 * strings.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class LocationCode {
    @SerializedName("arabicDescription")
    private String arabicDescription;

    /**
     * Null when the JSON has no code; a fractional or non-numeric code makes Gson throw rather
     * than store a value.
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
