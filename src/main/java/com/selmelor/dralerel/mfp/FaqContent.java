/*
 * Gson holder for FAQ, key-fact and terms footer texts plus two flags that say whether the FAQ and
 * key-fact entries carry an icon. The flags are primitives, so a missing key leaves them false
 * rather than null.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FaqContent {
    @SerializedName("faq")
    @Expose
    private String faq;

    /**
     * Read from faq_icon; a JSON boolean is expected, and an absent key gives false.
     */
    @SerializedName("faq_icon")
    @Expose
    private boolean isFaqIcon;

    @SerializedName("keyfact")
    @Expose
    private String keyFact;

    /**
     * Key keyFact_icon mixes case while keyfact is all lowercase, so the two keys must be matched
     * exactly as written.
     */
    @SerializedName("keyFact_icon")
    @Expose
    private boolean isKeyFactIcon;

    /**
     * Footer text comes from tc_footer and is null when that key is absent.
     */
    @SerializedName("tc_footer")
    @Expose
    private String tcFooter;

    public String getFaq() {
        return faq;
    }

    public String getKeyFact() {
        return keyFact;
    }

    public String getTcFooter() {
        return tcFooter;
    }

    public boolean getIsFaqIcon() {
        return isFaqIcon;
    }

    public boolean getIsKeyFactIcon() {
        return isKeyFactIcon;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }

    public void setIsFaqIcon(boolean faqIcon) {
        this.isFaqIcon = faqIcon;
    }

    public void setKeyFact(String keyFact) {
        this.keyFact = keyFact;
    }

    public void setIsKeyFactIcon(boolean keyFactIcon) {
        this.isKeyFactIcon = keyFactIcon;
    }

    public void setTcFooter(String tcFooter) {
        this.tcFooter = tcFooter;
    }
}
