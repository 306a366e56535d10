/*
 * Gson holder for a static content block whose description parses into an AgreementFields object
 * and whose tag is a string, with @Expose on both fields.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeclarationBottomSection {

    /**
     * Read from the key staticContentDesc although the Java name differs.
     */
    @SerializedName("staticContentDesc")
    @Expose
    private AgreementFields confiDeclareBottomData;

    /**
     * Has no getter or setter, so only Gson writes it.
     */
    @SerializedName("staticContentTag")
    @Expose
    private String staticContentTag;

    public AgreementFields getConfiDeclareBottomData() {
        return confiDeclareBottomData;
    }

    public void setConfiDeclareBottomData(AgreementFields confiDeclareBottomData) {
        this.confiDeclareBottomData = confiDeclareBottomData;
    }

}
