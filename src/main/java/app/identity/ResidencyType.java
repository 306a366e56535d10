/*
 * Holds a residency type as a numeric code with Arabic and English descriptions; ResidencyInfo
 * nests it under residencyType.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class ResidencyType {
    @SerializedName("arabicDescription")
    private String arabicDescription;

    public String getArabicDescription() {
        return arabicDescription;
    }

    public Integer getCode() {
        return code;
    }

    public String getEnglishDescription() {
        return englishDescription;
    }

    /**
     * Integer, so an absent or null code stays null rather than 0; this class has the same keys
     * and types as LocalizedCode but is a separate class.
     */
    @SerializedName("code")
    private Integer code;

    @SerializedName("englishDescription")
    private String englishDescription;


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
