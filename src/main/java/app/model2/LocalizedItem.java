/*
 * Catalogue item carrying an id, category, bitmap image, and a name and description in two forms:
 * a default one and an English one. The localized getters choose between the two forms from the
 * current app language. Screens can therefore call getLocalizedName and getLocalizedDescription
 * with a Context instead of picking a field themselves.
 */
package app.model2;

import android.content.Context;
import android.graphics.Bitmap;

import app.flow2.LocaleUtils;

public class LocalizedItem {

    public String name;
    public String category;
    public Bitmap image;
    public String id;
    public String nameEn;
    public String description;
    public String descriptionEn;

    public String getCategory() {
        return category;
    }

    /**
     * Returns nameEn when LocaleUtils reports "en" and name for any other language, including a
     * null result. There is no fallback if the chosen field is null, so an item with only name set
     * yields null in English.
     */
    public String getLocalizedName(Context context) {
        return "en".equals(LocaleUtils.getLanguage(context)) ?
                getNameEn() : getName();
    }

    public String getName() {
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getId() {
        return id;
    }

    public Bitmap getImage() {
        return image;
    }

    /**
     * Same rule as getLocalizedName, applied to descriptionEn and description.
     */
    public String getLocalizedDescription(Context context) {
        return "en".equals(LocaleUtils.getLanguage(context)) ?
                getDescriptionEn() : getDescription();
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

}
