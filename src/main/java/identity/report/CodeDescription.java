/*
 * Pairs a String code with an English description, which Gson reads from the keys code and
 * englishDescription; unlike the three-field lookup types it has no Arabic text.
 */
package identity.report;

import com.google.gson.annotations.SerializedName;

public class CodeDescription {
    
    @SerializedName("code")
    private String code;
    
    @SerializedName("englishDescription")
    private String englishDescription;

    public String getCode() {
        return code;
    }

    public String getEnglishDescription() {
        return englishDescription;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEnglishDescription(String englishDescription) {
        this.englishDescription = englishDescription;
    }
    
    
}
