/*
 * Holds the country part of an address as Gson maps it: a code plus Arabic and English
 * descriptions. The code is kept as the text received, with no numeric parsing, and any key the
 * JSON omits leaves its field null.
 */
package identity.report;

import com.google.gson.annotations.SerializedName;

public class Country {
    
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
