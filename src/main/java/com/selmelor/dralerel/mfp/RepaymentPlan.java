/*
 * Gson-mapped repayment plan holding header and footer text, a footer_image flag and a list of
 * RepaymentPlanTable rows; both this class and its rows implement Serializable.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RepaymentPlan implements Serializable {

    @SerializedName("footer")
    @Expose
    private String footer;
    @SerializedName("header")
    @Expose
    private String header;
    /**
     * The constructor starts this as an empty list. A JSON reply without a table key keeps that
     * empty list, but an explicit null in the JSON or a call to setTable(null) leaves it null.
     */
    @SerializedName("table")
    @Expose
    private List<RepaymentPlanTable> table;
    /**
     * Read from the JSON key footer_image; when the key is absent it stays false.
     */
    @Expose
    @SerializedName("footer_image")
    private boolean isFooterImage;

    public RepaymentPlan() {
        table = new ArrayList<>();
    }

    public String getFooter() {
        return footer;
    }

    public String getHeader() {
        return header;
    }

    public List<RepaymentPlanTable> getTable() {
        return table;
    }

    public boolean isFooterImage() {
        return isFooterImage;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setFooterImage(boolean footerImage) {
        isFooterImage = footerImage;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setTable(List<RepaymentPlanTable> table) {
        this.table = table;
    }

}
