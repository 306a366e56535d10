/*
 * Gson-mapped reissue reason holding an identifier and English and Arabic labels. The identifier
 * is written only by Gson or setId.
 */
package app.models;

import com.google.gson.annotations.SerializedName;

public class ReissueReason {

    @SerializedName("reasonID")
    private String id;
    @SerializedName("reasonNameEn")
    private String englishLabel;
    @SerializedName("reasonNameAr")
    private String arabicLabel;

    public String getEnglishLabel() { return englishLabel; }

    public void setEnglishLabel(String englishLabel) {
        this.englishLabel = englishLabel;
    }

    public String getArabicLabel() {
        return arabicLabel;
    }

    public void setArabicLabel(String arabicLabel) {
        this.arabicLabel = arabicLabel;
    }

    /**
     * Always returns the English label and never the Arabic one, whatever the locale.
     */
    public String getDisplayLabel() {
        return getEnglishLabel();
    }

    public void setId(String id) {
        this.id = id;
    }
}
