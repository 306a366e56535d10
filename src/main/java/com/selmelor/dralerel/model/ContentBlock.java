/*
 * ContentBlock is a Gson-mapped text block with a title, a short description and a full
 * description, plus a visible flag that code can toggle for display.
 */
package com.selmelor.dralerel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentBlock{
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("short_description")
    @Expose
    private String short_description;
    /**
     * Read through getFullDescription; the JSON key and field name use underscores while the
     * accessors use camel case.
     */
    @SerializedName("full_description")
    @Expose
    private String full_description;
    /**
     * Starts true on every instance made through the no-argument constructor, which Gson uses for
     * this class; only setVisible or direct assignment turns it off.
     */
    public boolean visible = true;

    public String getFullDescription() {
        return full_description;
    }

    public String getShortDescription() {
        return short_description;
    }

    public String getTitle() {
        return title;
    }
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setFullDescription(String full_description) {
        this.full_description = full_description;
    }

    public void setShortDescription(String short_description) {
        this.short_description = short_description;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
