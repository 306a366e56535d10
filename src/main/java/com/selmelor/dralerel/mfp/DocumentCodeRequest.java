/*
 * Sends one document code through Gson under the JSON key "code", set only through its setter.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class DocumentCodeRequest {
    @SerializedName("code")
    private String documentCode;

    public void setDocumentCode(String documentCode){
        this.documentCode = documentCode;
    }
}
