/*
 * A localized entry whose code is text, read by Gson together with its Arabic and English
 * descriptions.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class StringLocalized {

    @SerializedName("arabicDescription")
    private String arabicDescription;

    /**
     * A String rather than an Integer, so a code with letters or leading zeros keeps its exact
     * form.
     */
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
