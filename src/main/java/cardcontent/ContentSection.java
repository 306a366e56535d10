/*
 * Gson-mapped section: a title and a list of ImageText entries read from the "description" array.
 * StaticContent holds a list of these under "body".
 */
package cardcontent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentSection {

    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Defaults to null, so callers get null rather than an empty list when the key is missing.
     */
    @SerializedName("description")
    @Expose
    private List<ImageText> description = null;

    public List<ImageText> getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(List<ImageText> description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
