/*
 * Gson-mapped model for a category, holding an English label, an Arabic label and an image value.
 * Each annotation binds one field to its JSON key, and the getters and setters only read and write
 * those fields.
 */
package app.models;

import com.google.gson.annotations.SerializedName;

public class Category {
    @SerializedName("categoryNameEn")
    private String englishLabel;
    @SerializedName("categoryNameAr")
    private String arabicLabel;
    @SerializedName("categoryImage")
    private String icon;

    public String getEnglishLabel() {
        return englishLabel;
    }

    public void setEnglishLabel(String englishLabel) {
        this.englishLabel = englishLabel;
    }

    public String getArabicLabel() {
        return arabicLabel;
    }

    public void setArabicLabel(String arabicLabel) {
        this.arabicLabel = arabicLabel;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
