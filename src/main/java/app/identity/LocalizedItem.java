/*
 * A localized lookup item read by Gson: an Integer code with Arabic and English descriptions, each
 * returned as stored.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class LocalizedItem {

    @SerializedName("arabicDescription")
    private String arabicDescription;

    /**
     * Boxed, so null stands for an absent code, and Gson rejects any value that is not a whole
     * number instead of storing it.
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

    public void setEnglishDescription(String englishDescription) {
        this.englishDescription = englishDescription;
    }
}
