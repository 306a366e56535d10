/*
 * Gson fills BenefitsSection from JSON with a header, sub-header, name, rate and a list of
 * BenefitItem entries read from the key "body". The accessor names differ from some keys:
 * getSubHeader reads sub_header and getBenefitsList reads "body".
 */
package com.selmelor.dralerel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BenefitsSection {
    @SerializedName("header")
    @Expose
    private String header;
    @SerializedName("sub_header")
    @Expose
    private String sub_header;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * rate is a string as received; using it as a number needs parsing by the caller.
     */
    @SerializedName("rate")
    @Expose
    private String rate;
    /**
     * Starts null and stays null if the JSON has no "body" key, so callers that iterate
     * getBenefitsList must check for null first.
     */
    @SerializedName("body")
    private ArrayList<BenefitItem> benefitsList = null;

    public ArrayList<BenefitItem> getBenefitsList() {
        return benefitsList;
    }

    public String getHeader() {
        return header;
    }

    public String getSubHeader() {
        return sub_header;
    }

    public String getName() {
        return name;
    }

    public String getRate() {
        return rate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setBenefitsList(ArrayList<BenefitItem> benefitsList) {
        this.benefitsList = benefitsList;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * The method is named setSubHeader, but the field it sets is sub_header, which maps to the
     * JSON key "sub_header".
     */
    public void setSubHeader(String sub_header) {
        this.sub_header = sub_header;
    }
}
