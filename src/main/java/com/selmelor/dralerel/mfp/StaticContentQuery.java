/*
 * Gson query body that names a piece of static content by bin, language and tag, through plain
 * getters and setters. The tag is sent under the key staticContentTag, while bin and language keep
 * their own names.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class StaticContentQuery {
    @SerializedName("bin")
    private String bin;
    @SerializedName("language")
    private String language;
    @SerializedName("staticContentTag")
    private String tag;

    public String getBin() {
        return bin;
    }

    public String getLanguage() {
        return language;
    }

    public String getTag() {
        return tag;
    }

    public void setBin(String bin) {
        this.bin = bin;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
