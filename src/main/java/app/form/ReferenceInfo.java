/*
 * Holds one reference contact, a name and a mobile number, as String fields that Gson maps to the
 * keys in their @SerializedName. CardApplication's constructor makes an empty instance, so both
 * fields start null.
 */
package app.form;

import com.google.gson.annotations.SerializedName;

public class ReferenceInfo {
    @SerializedName("referenceMobileNumber")
    public String referenceMobileNumber;
    @SerializedName("referenceName")
    public String referenceName;

    public String getReferenceMobileNumber() {
        return referenceMobileNumber;
    }

    public void setReferenceMobileNumber(String referenceMobileNumber) {
        this.referenceMobileNumber = referenceMobileNumber;
    }

    public String getReferenceName() {
        return referenceName;
    }

    public void setReferenceName(String referenceName) {
        this.referenceName = referenceName;
    }
}
