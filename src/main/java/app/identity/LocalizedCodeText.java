/*
 * Holds a text code with Arabic and English descriptions, read from JSON; EducationInfo nests it
 * under qualificationLevel.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class LocalizedCodeText {
    @SerializedName("arabicDescription")
    private String arabicDescription;

    public String getArabicDescription() {
        return arabicDescription;
    }

    public String getCode() {
        return code;
    }

    public String getEnglishDescription() {
        return englishDescription;
    }

    /**
     * Same keys as LocalizedCode, but here the code is kept as a String, so a code sent as text
     * keeps its exact characters, leading zeros included.
     */
    @SerializedName("code")
    private String code;

    @SerializedName("englishDescription")
    private String englishDescription;


    public void setArabicDescription(String arabicDescription) {
        this.arabicDescription = arabicDescription;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEnglishDescription(String englishDescription) {
        this.englishDescription = englishDescription;
    }

}
