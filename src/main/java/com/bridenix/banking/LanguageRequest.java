/*
 * Gson request body holding one language value, sent under the JSON key language.
 */
package com.bridenix.banking;

import com.google.gson.annotations.SerializedName;

public class LanguageRequest {
    @SerializedName("language")
    private String language;

    public void setLanguage(String language) {
        this.language = language;
    }
}
