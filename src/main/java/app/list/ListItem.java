package app.list;

import android.graphics.Bitmap;

/**
 * One row of a {@link SingleChoiceAdapter}: the text it shows, with an icon (categories) or a key that
 * the row stands for (topics: the biller code).
 */
public class ListItem {

    public final String title;
    public final Bitmap icon;
    public final String key;

    public ListItem(String title, Bitmap icon) {
        this.title = title;
        this.icon = icon;
        this.key = null;
    }

    public ListItem(String key, String title) {
        this.title = title;
        this.icon = null;
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public String getKey() {
        return key;
    }
}
