/*
 * Groups three code entries read from JSON, occupationCode, qualificationCode and studyFieldCode,
 * each bound to its own nested class rather than a plain string.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class EducationCodes {
    @SerializedName("occupationCode")
    private ErrorNote occupationCode;

    public ErrorNote getOccupationCode() {
        return occupationCode;
    }

    public QualificationCodeError getQualificationCode() {
        return qualificationCode;
    }

    public ErrorMessage getStudyFieldCode() {
        return studyFieldCode;
    }

    /**
     * QualificationCodeError holds only a message string, so the object under this key is read for
     * its message alone, and Gson drops any other keys in it.
     */
    @SerializedName("qualificationCode")
    private QualificationCodeError qualificationCode;

    @SerializedName("studyFieldCode")
    private ErrorMessage studyFieldCode;


    public void setOccupationCode(ErrorNote occupationCode) {
        this.occupationCode = occupationCode;
    }

    public void setQualificationCode(QualificationCodeError qualificationCode) {
        this.qualificationCode = qualificationCode;
    }

    public void setStudyFieldCode(ErrorMessage studyFieldCode) {
        this.studyFieldCode = studyFieldCode;
    }

}
