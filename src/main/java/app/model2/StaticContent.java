/*
 * Gson-mapped static content block keyed by a bin and a tag, with its text held as a
 * ContentSection under the JSON key staticContentDesc.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StaticContent {

    @SerializedName("bin")
    @Expose
    private String bin;

    @SerializedName("staticContentTag")
    @Expose
    private String staticContentTag;

    /**
     * The Java field name differs from the JSON key, so the field can be renamed freely but the
     * SerializedName value must match the incoming JSON.
     */
    @SerializedName("staticContentDesc")
    @Expose
    private ContentSection staticDescription;


    public String getBin() {
        return bin;
    }

    public String getStaticContentTag() {
        return staticContentTag;
    }

    public ContentSection getStaticDescription() {
        return staticDescription;
    }

    public void setBin(String bin) {
        this.bin = bin;
    }

    public void setStaticContentTag(String staticContentTag) {
        this.staticContentTag = staticContentTag;
    }

    public void setStaticDescription(ContentSection staticDescription) {
        this.staticDescription = staticDescription;
    }

}
