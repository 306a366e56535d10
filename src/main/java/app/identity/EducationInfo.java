/*
 * Holds a person's education record: an English degree description as plain text, and field of
 * study, occupation and qualification level as nested objects that Gson builds from the JSON
 * objects under those keys.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class EducationInfo {
    @SerializedName("degreeDescriptionEnglish")
    private String degreeDescriptionEnglish;

    public String getDegreeDescriptionEnglish() {
        return degreeDescriptionEnglish;
    }

    public FieldOfStudy getFieldOfstudyEnglish() {
        return fieldOfstudyEnglish;
    }

    public TextCodeItem getOccupation() {
        return occupation;
    }

    public LocalizedCodeText getQualificationLevel() {
        return qualificationLevel;
    }

    /**
     * The key is spelled fieldOfstudyEnglish with a lowercase s, and Gson matches keys exactly,
     * case included, so a JSON key spelled fieldOfStudyEnglish would leave this null.
     */
    @SerializedName("fieldOfstudyEnglish")
    private FieldOfStudy fieldOfstudyEnglish;

    @SerializedName("occupation")
    private TextCodeItem occupation;

    @SerializedName("qualificationLevel")
    private LocalizedCodeText qualificationLevel;


    public void setDegreeDescriptionEnglish(String degreeDescriptionEnglish) {
        this.degreeDescriptionEnglish = degreeDescriptionEnglish;
    }

    public void setFieldOfstudyEnglish(FieldOfStudy fieldOfstudyEnglish) {
        this.fieldOfstudyEnglish = fieldOfstudyEnglish;
    }

    public void setOccupation(TextCodeItem occupation) {
        this.occupation = occupation;
    }

    public void setQualificationLevel(LocalizedCodeText qualificationLevel) {
        this.qualificationLevel = qualificationLevel;
    }

}
