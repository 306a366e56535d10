/*
 * Mutable holder for one cashback earning row: an icon, a title and a description, all null after
 * the no-argument constructor until set. CashBackEarnAdapter reads all three when it binds a row.
 */
package com.selmelor.dralerel.ui.knowyourcashback;

public class CashBackItem {

    public CashBackIcon icon;
    public String description;
    public String title;

    public CashBackItem() {

    }

    public CashBackIcon getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(CashBackIcon icon) {
        this.icon = icon;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
