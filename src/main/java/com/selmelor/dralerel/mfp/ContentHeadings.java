/*
 * Read-only holder for seven headings and two texts, filled from JSON by Gson; it implements
 * HeadingProvider.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentHeadings implements HeadingProvider {
    /**
     * There are no setters, so values come only from deserialization, which Gson does by writing
     * to private fields through reflection.
     */
    @SerializedName("heading1" )
    @Expose
    private String heading1;
    @SerializedName("heading2" )
    @Expose
    private String heading2;
    @SerializedName("heading3" )
    @Expose
    private String heading3;
    @SerializedName("heading4" )
    @Expose
    private String heading4;
    @SerializedName("heading5" )
    @Expose
    private String heading5;
    @SerializedName("heading6" )
    @Expose
    private String heading6;
    @SerializedName("heading7" )
    @Expose
    private String heading7;
    /**
     * Only text1 and text7 exist; there are no text2 to text6 keys, so JSON with such keys is
     * ignored.
     */
    @SerializedName("text7" )
    @Expose
    private String text7;
    @SerializedName("text1" )
    @Expose
    private String text1;

    public String getHeading1() {
        return heading1;
    }

    public String getHeading2() {
        return heading2;
    }

    public String getHeading3() {
        return heading3;
    }

    public String getHeading4() {
        return heading4;
    }

    public String getHeading5() {
        return heading5;
    }

    public String getHeading6() {
        return heading6;
    }

    public String getHeading7() {
        return heading7;
    }

    public String getText1() {
        return text1;
    }

    public String getText7() {
        return text7;
    }
}
