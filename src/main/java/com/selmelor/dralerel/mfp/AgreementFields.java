package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Snake_case keys map to camelCase fields, for example "agree_field_a" to agreeFieldA. The three
 * agree values and three authorise values are independent strings, and none is required here.
 */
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
    @SerializedName("authorise_field_a" )
    @Expose
    private String authoriseFieldA;
    @SerializedName("authorise_field_b" )
    @Expose
    private String authoriseFieldB;
    @SerializedName("authorise_field_c" )
    @Expose
    private String authoriseFieldC;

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
