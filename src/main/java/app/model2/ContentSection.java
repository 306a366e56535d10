/*
 * Gson-mapped section with a header string and a body list of ContentItem entries; StaticContent
 * holds one of these as its description.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentSection {

    @SerializedName("header")
    @Expose
    private String header;

    /**
     * Stays null when the JSON has no body key, so callers of getBody must handle null.
     */
    @SerializedName("body")
    @Expose
    private List<ContentItem> body = null;

    public List<ContentItem> getBody() {
        return body;
    }

    public String getHeader() {
        return header;
    }

    public void setBody(List<ContentItem> body) {
        this.body = body;
    }

    public void setHeader(String header) {
        this.header = header;
    }

}
