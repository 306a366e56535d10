/*
 * Content to be shared: a title, a description, an image URL and a Uri.
 */
package app.model2;

import android.net.Uri;

public class ShareContent {

    public String title = "";
    public String description = "";
    public String imageUrl;
    /**
     * Title and description start as empty strings and uri as the parse of an empty string, so
     * those getters are non-null until a setter passes null; imageUrl starts null.
     */
    public Uri uri = Uri.parse("");

    public String getTitle() {
        return title;
    }

    public Uri getUri() {
        return uri;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
