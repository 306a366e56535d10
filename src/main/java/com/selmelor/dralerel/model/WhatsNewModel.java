package com.selmelor.dralerel.model;

import java.io.Serializable;

public class WhatsNewModel implements Serializable {

    public Integer versionCode;
    public String title;
    public String description;
    public String link;
    public String imageUrl;
    public int priority;
    public boolean seen;
    public String buttonText;
    public String titleAr;
    public String descriptionAr;
    public int customerCategory;

    /**
     * Returns the versionCode attribute.
     *
     * @return The value of versionCode.
     */
    public Integer getVersionCode() {
        return versionCode;
    }

    /**
     * Returns the imageUrl attribute.
     *
     * @return The value of imageUrl.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    /**
     * Returns the title attribute.
     *
     * @return The value of title.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Returns the priority attribute.
     *
     * @return The value of priority.
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Returns the description attribute.
     *
     * @return The value of description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Returns the link attribute.
     *
     * @return The value of link.
     */
    public String getLink() {
        return link;
    }

    /**
     * Sets the versionCode attribute.
     *
     * @param versionCode
     *        The value to set.
     */
    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Sets the description attribute.
     *
     * @param description
     *        The value to set.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Sets the imageUrl attribute.
     *
     * @param imageUrl
     *        The value to set.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    /**
     * Sets the buttonText attribute.
     *
     * @param buttonText
     *        The value to set.
     */
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    /**
     * Sets the title attribute.
     *
     * @param title
     *        The value to set.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets the priority attribute.
     *
     * @param priority
     *        The value to set.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Sets the link attribute.
     *
     * @param link
     *        The value to set.
     */
    public void setLink(String link) {
        this.link = link;
    }
}
