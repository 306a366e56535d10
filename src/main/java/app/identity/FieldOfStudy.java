/*
 * Pairs a code with its English description, both strings read from JSON; EducationInfo nests it
 * under fieldOfstudyEnglish. A missing key leaves its field null.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class FieldOfStudy {
    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }

    public String getEnglishDescription() {
        return englishDescription;
    }

    @SerializedName("englishDescription")
    private String englishDescription;


    public void setCode(String code) {
        this.code = code;
    }

    public void setEnglishDescription(String englishDescription) {
        this.englishDescription = englishDescription;
    }

}
