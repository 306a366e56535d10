/*
 * Holds one coded area value as Gson reads it: an Integer code with Arabic and English
 * descriptions, under keys of the same names. Because code is an Integer rather than an int, a
 * missing or JSON null code stays null instead of becoming 0.
 */
package identity.report;

import com.google.gson.annotations.SerializedName;

public class Area {
    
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
