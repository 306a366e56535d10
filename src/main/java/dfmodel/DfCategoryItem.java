package dfmodel;

import android.graphics.Bitmap;

import app.list.ListItem;

/**
 * A category row of the change-category list that also carries the category's colour and
 * description.
 */
public class DfCategoryItem extends ListItem {

    public final int color;
    public final String description;

    public DfCategoryItem(String title, Bitmap icon, int color, String description) {
        super(title, icon);
        this.color = color;
        this.description = description;
    }

    public int getColor() {
        return color;
    }

    public String getDescription() {
        return description;
    }
}
