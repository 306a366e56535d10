/*
 * Gson holder for one table row: heading, text and sub-text strings plus a monthly flag and an
 * info flag. The flags are primitives, so a missing key leaves them false.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TableRowItem {
    @SerializedName("heading")
    @Expose
    private String heading;
    /**
     * Read from is_monthly_flag; getIs_monthly_flag returns it unchanged, defaulting to false.
     */
    @SerializedName("is_monthly_flag")
    @Expose
    private boolean is_monthly_flag;
    /**
     * Whether the row carries an info icon that opens the schedule of charges; false when the key
     * is missing.
     */
    @SerializedName("info")
    @Expose
    private boolean info;
    /**
     * Sub-text from sub_text; null when the key is absent.
     */
    @SerializedName("sub_text")
    @Expose
    private String sub_text;
    @SerializedName("text")
    @Expose
    private String text;

    public String getHeading() {
        return heading;
    }

    public String getSub_text() {
        return sub_text;
    }

    public String getText() {
        return text;
    }

    public boolean getIs_monthly_flag() {
        return is_monthly_flag;
    }

    /**
     * Returns the info flag as stored, with no further logic.
     */
    public boolean hasInfo() {
        return info;
    }

    public void setInfo(boolean info) {
        this.info = info;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setIs_monthly_flag(boolean is_monthly_flag) {
        this.is_monthly_flag = is_monthly_flag;
    }

    public void setSub_text(String sub_text) {
        this.sub_text = sub_text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
