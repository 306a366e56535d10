/*
 * Holds one account statement entry: an id, title, date, subtitle and two status flags. All are
 * set once in the constructor and read through getters, and only subtitle is non-final, so it
 * alone can be reassigned after construction.
 */
package com.bridenix.ui;

import java.util.Date;

public class AccountStatement {
    public final String id;
    public final String title;
    public final Date date;
    public String subtitle;
    public final boolean settled;
    public final boolean pending;

    public AccountStatement(String id, String title, Date date, String subtitle, boolean settled, boolean pending) {
        this.id = id;
        this.title = title;
        this.date = date;
        this.subtitle = subtitle;
        this.settled = settled;
        this.pending = pending;
    }

    public String getId() {
        return id;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Date getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public boolean getPending() {
        return pending;
    }

    public boolean getSettled() {
        return settled;
    }
}
