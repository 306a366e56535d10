/*
 * Holds a gender entry as a text code plus Arabic and English descriptions, read from JSON and
 * nested by PersonalDetails under gender.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class GenderCode {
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
     * The code is a String, unlike the Integer code of LocalizedCode, so a code sent as text such
     * as "01" keeps its leading zero.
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
