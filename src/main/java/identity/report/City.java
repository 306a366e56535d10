/*
 * Carries the city of an address as Gson maps it: an Integer code plus Arabic and English
 * descriptions. The boxed code means an absent key yields null, so unboxing it to int without a
 * check throws NullPointerException.
 */
package identity.report;

import com.google.gson.annotations.SerializedName;

public class City {
    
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
