/*
 * Gson body with one String field, sent under the key content; it stays null until set.
 */
package com.bridenix.banking;

import com.google.gson.annotations.SerializedName;

public class ContentRequest {
    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
