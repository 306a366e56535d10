/*
 * Gson holder for one product feature row: heading, image path, description text, an info-icon
 * flag and a repayment plan flag with its title. Java names differ from several JSON keys, so the
 * annotations decide which key fills which field.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeatureContentItem {
    @SerializedName("heading")
    @Expose
    private String heading;
    /**
     * The image path from imagePath is stored as icon and returned by getIcon.
     */
    @SerializedName("imagePath")
    @Expose
    private String icon;
    /**
     * Primitive flag from info_icon_image; when the key is missing the row reports false.
     */
    @SerializedName("info_icon_image")
    @Expose
    private boolean isInfoIconImage;
    /**
     * Whether the row opens a repayment plan; false when the key is missing.
     */
    @SerializedName("repayment_plan")
    @Expose
    private boolean repaymentPlan;
    /**
     * Title paired with the repayment plan flag; it may be null even when the flag is true, as
     * nothing here links them.
     */
    @SerializedName("repayment_plan_title")
    @Expose
    private String repaymentPlanTitle;
    /**
     * The description key fills the field named text, read by getText.
     */
    @SerializedName("description")
    @Expose
    private String text;

    public String getHeading() {
        return heading;
    }

    public String getIcon() {
        return icon;
    }

    public String getRepaymentPlanTitle() {
        return repaymentPlanTitle;
    }

    public String getText() {
        return text;
    }

    public boolean getIsInfoIconImage() {
        return isInfoIconImage;
    }

    /**
     * Named hasRepaymentPlan rather than a get form; it returns the stored flag with no further
     * logic.
     */
    public boolean hasRepaymentPlan() {
        return repaymentPlan;
    }

    public void setRepaymentPlan(boolean repaymentPlan) {
        this.repaymentPlan = repaymentPlan;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsInfoIconImage(boolean isInfoIconImage) {
        this.isInfoIconImage = isInfoIconImage;
    }

    public void setRepaymentPlanTitle(String repaymentPlanTitle) {
        this.repaymentPlanTitle = repaymentPlanTitle;
    }

    public void setText(String text) {
        this.text = text;
    }

}
