/*
 * Holds the labels and texts of a terms screen, filled from JSON by Gson. The snake_case keys map
 * onto camelCase fields, and every field is a plain string that passes through without checks. All
 * twelve fields carry @Expose, so they survive whether or not the Gson instance filters on that
 * annotation.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AgreementFields {
    @SerializedName("agree_field_a" )
    @Expose
    private String agreeFieldA;
    @SerializedName("agree_field_b" )
    @Expose
    private String agreeFieldB;
    @SerializedName("agree_field_c" )
    @Expose
    private String agreeFieldC;
    /**
     * The authorise keys follow the same a/b/c suffix pattern as the agree keys. The JSON must use
     * the exact lower-case underscore form, since Gson matches keys by their exact spelling.
     */
    @SerializedName("authorise_field_a" )
    @Expose
    private String authoriseFieldA;
    @SerializedName("authorise_field_b" )
    @Expose
    private String authoriseFieldB;
    @SerializedName("authorise_field_c" )
    @Expose
    private String authoriseFieldC;

    /** The texts of the terms screen: order-continue line, authorisation, compliance, agreement info, confirmation and the click line. */
    @SerializedName("order_continue_text")
    @Expose
    private String orderContinueText;
    @SerializedName("auth_text")
    @Expose
    private String authText;
    @SerializedName("comply_text")
    @Expose
    private String complyText;
    @SerializedName("agree_info_text")
    @Expose
    private String agreeInfoText;
    @SerializedName("confirm_text")
    @Expose
    private String confirmText;
    @SerializedName("click_text")
    @Expose
    private String clickText;

    /**
     * A key missing from the JSON leaves its field null, so these getters can return null and
     * callers should allow for it.
     */
    public String getOrderContinueText() {
        return orderContinueText;
    }

    public void setOrderContinueText(String orderContinueText) {
        this.orderContinueText = orderContinueText;
    }

    public String getAuthText() {
        return authText;
    }

    public void setAuthText(String authText) {
        this.authText = authText;
    }

    public String getComplyText() {
        return complyText;
    }

    public void setComplyText(String complyText) {
        this.complyText = complyText;
    }

    public String getAgreeInfoText() {
        return agreeInfoText;
    }

    public void setAgreeInfoText(String agreeInfoText) {
        this.agreeInfoText = agreeInfoText;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public String getClickText() {
        return clickText;
    }

    public void setClickText(String clickText) {
        this.clickText = clickText;
    }

    /**
     * The agree and authorise getters return the raw strings as read and do no fallback or
     * trimming.
     */
    public String getAgreeFieldA() {
        return agreeFieldA;
    }

    public String getAgreeFieldB() {
        return agreeFieldB;
    }

    public String getAgreeFieldC() {
        return agreeFieldC;
    }

    public String getAuthoriseFieldA() {
        return authoriseFieldA;
    }

    public String getAuthoriseFieldB() {
        return authoriseFieldB;
    }

    public String getAuthoriseFieldC() {
        return authoriseFieldC;
    }

    /**
     * These setters let Java code build or change an instance before serializing; they do not
     * touch the other fields.
     */
    public void setAgreeFieldA(String agreeFieldA) {
        this.agreeFieldA = agreeFieldA;
    }

    public void setAgreeFieldB(String agreeFieldB) {
        this.agreeFieldB = agreeFieldB;
    }

    public void setAgreeFieldC(String agreeFieldC) {
        this.agreeFieldC = agreeFieldC;
    }

    public void setAuthoriseFieldA(String authoriseFieldA) {
        this.authoriseFieldA = authoriseFieldA;
    }

    public void setAuthoriseFieldB(String authoriseFieldB) {
        this.authoriseFieldB = authoriseFieldB;
    }

    public void setAuthoriseFieldC(String authoriseFieldC) {
        this.authoriseFieldC = authoriseFieldC;
    }
}
