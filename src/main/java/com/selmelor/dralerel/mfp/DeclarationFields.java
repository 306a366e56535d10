/*
 * Holds the texts of a declaration screen as Gson-mapped strings: one header, one base field and
 * the fields a to m. Every field carries @Expose. No value is checked or changed on its way in or
 * out. The accessors only read or write their own field, with no shared state or call order.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeclarationFields {
    /**
     * declare_field has no letter suffix and is a separate key from declare_field_a to
     * declare_field_m, so both kinds may appear in the same JSON.
     */
    @SerializedName("declare_field" )
    @Expose
    private String declareField;
    @SerializedName("declare_field_a" )
    @Expose
    private String declareFieldA;
    @SerializedName("declare_field_b" )
    @Expose
    private String declareFieldB;
    @SerializedName("declare_field_c" )
    @Expose
    private String declareFieldC;
    @SerializedName("declare_field_d" )
    @Expose
    private String declareFieldD;
    @SerializedName("declare_field_e" )
    @Expose
    private String declareFieldE;
    @SerializedName("declare_field_f" )
    @Expose
    private String declareFieldF;
    @SerializedName("declare_field_g" )
    @Expose
    private String declareFieldG;
    @SerializedName("declare_field_h" )
    @Expose
    private String declareFieldH;
    @SerializedName("declare_field_i" )
    @Expose
    private String declareFieldI;
    @SerializedName("declare_field_j" )
    @Expose
    private String declareFieldJ;
    @SerializedName("declare_field_k" )
    @Expose
    private String declareFieldK;
    @SerializedName("declare_field_l" )
    @Expose
    private String declareFieldL;
    @SerializedName("declare_field_m" )
    @Expose
    private String declareFieldM;
    /**
     * The header key is declare_header, not header as in the other section classes, so JSON shaped
     * for those classes will not fill it.
     */
    @SerializedName("declare_header" )
    @Expose
    private String declareHeader;

    /**
     * The setters for K, L, M and the header come before the getters. The order has no effect,
     * because each method reads or writes only its own field.
     */
    public void setDeclareFieldK(String declareFieldK) {
        this.declareFieldK = declareFieldK;
    }

    public void setDeclareFieldL(String declareFieldL) {
        this.declareFieldL = declareFieldL;
    }

    public void setDeclareFieldM(String declareFieldM) {
        this.declareFieldM = declareFieldM;
    }

    public void setDeclareHeader(String declareHeader) {
        this.declareHeader = declareHeader;
    }

    /**
     * Any key missing from the JSON leaves its field null, so each getter can return null.
     */
    public String getDeclareField() {
        return declareField;
    }

    public String getDeclareFieldA() {
        return declareFieldA;
    }

    public String getDeclareFieldB() {
        return declareFieldB;
    }

    public String getDeclareFieldC() {
        return declareFieldC;
    }

    public String getDeclareFieldD() {
        return declareFieldD;
    }

    public String getDeclareFieldE() {
        return declareFieldE;
    }

    public String getDeclareFieldF() {
        return declareFieldF;
    }

    public String getDeclareFieldG() {
        return declareFieldG;
    }

    public String getDeclareFieldH() {
        return declareFieldH;
    }

    public String getDeclareFieldI() {
        return declareFieldI;
    }

    public String getDeclareFieldJ() {
        return declareFieldJ;
    }

    public String getDeclareFieldK() {
        return declareFieldK;
    }

    public String getDeclareFieldL() {
        return declareFieldL;
    }

    public String getDeclareFieldM() {
        return declareFieldM;
    }

    public String getDeclareHeader() {
        return declareHeader;
    }

    /**
     * These setters let Java code fill an instance before serializing; a field that stays null is
     * left out of Gson's default output.
     */
    public void setDeclareField(String declareField) {
        this.declareField = declareField;
    }

    public void setDeclareFieldA(String declareFieldA) {
        this.declareFieldA = declareFieldA;
    }

    public void setDeclareFieldB(String declareFieldB) {
        this.declareFieldB = declareFieldB;
    }

    public void setDeclareFieldC(String declareFieldC) {
        this.declareFieldC = declareFieldC;
    }

    public void setDeclareFieldD(String declareFieldD) {
        this.declareFieldD = declareFieldD;
    }

    public void setDeclareFieldE(String declareFieldE) {
        this.declareFieldE = declareFieldE;
    }

    public void setDeclareFieldF(String declareFieldF) {
        this.declareFieldF = declareFieldF;
    }

    public void setDeclareFieldG(String declareFieldG) {
        this.declareFieldG = declareFieldG;
    }

    public void setDeclareFieldH(String declareFieldH) {
        this.declareFieldH = declareFieldH;
    }

    public void setDeclareFieldI(String declareFieldI) {
        this.declareFieldI = declareFieldI;
    }

    public void setDeclareFieldJ(String declareFieldJ) {
        this.declareFieldJ = declareFieldJ;
    }
}
