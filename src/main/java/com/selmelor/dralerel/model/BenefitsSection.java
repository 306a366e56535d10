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

    public void setBenefitsList(ArrayList<BenefitItem> benefitsList) {
        this.benefitsList = benefitsList;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setSubHeader(String sub_header) {
        this.sub_header = sub_header;
    }
}
