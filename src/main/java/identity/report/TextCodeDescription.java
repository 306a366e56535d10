/*
 * Holds a coded value with a String code and Arabic and English descriptions, bound by Gson to
 * keys of the same names. It has the same shape as Gender and Nationality; any key left out of the
 * JSON leaves its field null.
 */
package identity.report;

import com.google.gson.annotations.SerializedName;

public class TextCodeDescription {
    
    @SerializedName("arabicDescription")
    private String arabicDescription;
    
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

    public void setEnglishDescription(String englishDescription) {
        this.englishDescription = englishDescription;
    }
}
