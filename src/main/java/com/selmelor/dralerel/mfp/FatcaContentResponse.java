/*
 * Follows the same shape as CoolingOffPeriodResponse but maps "staticContentDesc" to a
 * QuestionnaireContent; the tag is read into a field with no accessor.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FatcaContentResponse {

    @SerializedName(value = "staticContentTag")
    @Expose
    private String staticContentTag;
    @SerializedName(value = "staticContentDesc")
    @Expose
    private QuestionnaireContent fatcaData;

    public QuestionnaireContent getFatcaData() {
        return fatcaData;
    }

    public void setFatcaData(QuestionnaireContent fatcaData){
        this.fatcaData = fatcaData;
    }
}
