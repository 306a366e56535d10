/*
 * Mutable model of one wallet entry. It holds a name and subtitle, an optional badge, display
 * flags such as linked, highlighted and selected, a JSON array of attributes, and the entry's
 * image kept as encoded bytes. getImage decodes those bytes into a Bitmap on every call. The
 * nested ImageUris pairs a full image URI with a thumbnail URI and a selection flag, and is
 * independent of the outer class's fields.
 */
package app.wallet;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.json.JSONArray;

public class WalletCard {
    /**
     * All flags default to false until a setter changes them.
     */
    public boolean enabled, linked;
    public boolean selected, showArrow, highlighted, expanded;
    public String name, subtitle;
    public byte[] imageBytes;
    public JSONArray attributes;
    public String badge;

    public JSONArray getAttributes() {
        return attributes;
    }

    /**
     * Decodes anew on each call, so a caller that binds often pays the decode cost each time.
     * imageBytes must be set first, and BitmapFactory returns null when the bytes are not a
     * decodable image.
     */
    public Bitmap getImage() {
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getBadge() {
        return badge;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean isLinked() {
        return linked;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setAttributes(JSONArray attributes) {
        this.attributes = attributes;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    public void setLinked(boolean linked) {
        this.linked = linked;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    /**
     * Plain value holder; the constructor sets all three fields, and the setters change them one
     * at a time.
     */
    public static class ImageUris {
        public Uri imageUri;
        public Uri thumbUri;
        public boolean selected;

        public ImageUris(Uri imageUri, Uri thumbUri, boolean selected) {
            this.imageUri = imageUri;
            this.thumbUri = thumbUri;
            this.selected = selected;
        }

        public Uri getImageUri() {
            return imageUri;
        }

        public Uri getThumbUri() {
            return thumbUri;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setImageUri(Uri imageUri) {
            this.imageUri = imageUri;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setThumbUri(Uri thumbUri) {
            this.thumbUri = thumbUri;
        }
    }

}
