/*
 * Gson holder for a paragraph text and a table of TableRowItem rows read from the keys
 * paragraph1_text1 and table.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ParagraphTableContent {
    @SerializedName("paragraph1_text1")
    @Expose
    private String paragraph1Text1;

    /**
     * Starts as an empty list, so a response without the table key yields an empty list; an
     * explicit JSON null still replaces it with null.
     */
    @SerializedName("table")
    @Expose
    private List<TableRowItem> table = new ArrayList<>();

    public String getParagraph1Text1() {
        return paragraph1Text1;
    }

    public List<TableRowItem> getTable() {
        return table;
    }

    public void setParagraph1Text1(String paragraph1Text1) {
        this.paragraph1Text1 = paragraph1Text1;
    }

    public void setTable(List<TableRowItem> table) {
        this.table = table;
    }
}
