package com.selmelor.dralerel.model;

/**
 * One cashback card: its heading and the drawable resource of its icon.
 */
public class CashbackItem {

    public String title;
    public int icon;

    public CashbackItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
