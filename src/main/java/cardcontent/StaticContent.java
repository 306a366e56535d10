/*
 * Gson-mapped static page content: header, subheader and footer strings around a body made of
 * ContentSection entries, each of which lists ImageText rows.
 */
package cardcontent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StaticContent {

    @SerializedName("header")
    @Expose
    private String header;
    /**
     * The key is the capitalised "Subheader" to match the payload, while the field itself is
     * spelled subheader.
     */
    @SerializedName("Subheader")
    @Expose
    private String subheader;
    /**
     * Defaults to null, so getBody() returns null when the payload has no "body" key, unlike
     * CardBenefits, whose body list starts empty.
     */
    @SerializedName("body")
    @Expose
    private List<ContentSection> body = null;
    @SerializedName("footer")
    @Expose
    private String footer;

    public List<ContentSection> getBody() {
        return body;
    }

    public String getFooter() {
        return footer;
    }

    public String getHeader() {
        return header;
    }

    public String getSubheader() {
        return subheader;
    }

    public void setBody(List<ContentSection> body) {
        this.body = body;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setSubheader(String subheader) {
        this.subheader = subheader;
    }

}
