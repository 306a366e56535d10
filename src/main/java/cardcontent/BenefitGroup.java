/*
 * Gson-mapped benefit group: a title plus a list of BenefitItem rows read from the "description"
 * array, where each row carries its "text" and an "image" flag. CardBenefits holds a list of these
 * groups under its "body" key.
 */
package cardcontent;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BenefitGroup {

    public static class BenefitItem {
        @SerializedName("text")
        public String title;

        @SerializedName("image")
        public boolean hasImage;

        public BenefitItem(String title, boolean hasImage) {
            this.title = title;
            this.hasImage = hasImage;
        }

        public boolean isHasImage() {
            return hasImage;
        }

        public String getTitle() {
            return title;
        }

        public void setHasImage(boolean hasImage) {
            this.hasImage = hasImage;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Leaves hasImage at its default false, so a row built this way reports isHasImage() as
         * false.
         */
        public BenefitItem(String title) {
            this.title = title;
        }
    }

    @SerializedName("title")
    public String title;

    /**
     * Starts as an empty list, so when the JSON omits "description" the getter returns an empty
     * list rather than null.
     */
    @SerializedName("description")
    public ArrayList<BenefitItem> description = new ArrayList<>();

    public ArrayList<BenefitItem> getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(ArrayList<BenefitItem> description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
