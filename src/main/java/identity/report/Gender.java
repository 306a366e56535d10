/*
 * Holds the gender in personal details as Gson maps it: a code plus Arabic and English
 * descriptions. Here the code is a String, so it is compared as text, and an absent key leaves it
 * null.
 */
package identity.report;

import com.google.gson.annotations.SerializedName;

public class Gender {
    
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
