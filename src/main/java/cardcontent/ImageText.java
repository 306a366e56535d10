/*
 * Gson-mapped pair of an "image" string and a "text" string; ContentSection lists these as its
 * description entries.
 */
package cardcontent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageText {

    /**
     * Here "image" is read as a string, whereas BenefitItem reads its "image" key as a boolean.
     */
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("text")
    @Expose
    private String text;

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setText(String text) {
        this.text = text;
    }

}
