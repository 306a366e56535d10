/*
 * Holds the marital status in personal details: an Integer code with Arabic and English
 * descriptions, bound by Gson to keys of the same names. An absent code stays null rather than 0.
 */
package identity.report;

import com.google.gson.annotations.SerializedName;

public class MaritalStatus {
    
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
