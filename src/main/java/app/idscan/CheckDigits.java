/*
 * Holds five Boolean check-digit flags that Gson fills from the JSON keys named in each
 * @SerializedName, and exposes them through plain getters and setters. ScanResult carries one of
 * these under the key "mrzCheckDigits".
 */
package app.idscan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckDigits {

    /**
     * Each flag is a boxed Boolean, so a key missing from the JSON leaves it null, which is
     * different from false.
     */
    @SerializedName("isValidCompositeCheckDigit")
    @Expose
    private Boolean isValidCompositeCheckDigit;
    @SerializedName("isValidDateOfBirthCheckDigit")
    @Expose
    private Boolean isValidDateOfBirthCheckDigit;
    @SerializedName("isValidDateOfExpiryCheckDigit")
    @Expose
    private Boolean isValidDateOfExpiryCheckDigit;
    @SerializedName("isValidDocNumberCheckDigit")
    @Expose
    private Boolean isValidDocNumberCheckDigit;
    @SerializedName("isValidPersonalNumberCheckDigit")
    @Expose
    private Boolean isValidPersonalNumberCheckDigit;

    /**
     * Getters return the boxed value; unboxing a null into a boolean throws NullPointerException,
     * so test with Boolean.TRUE.equals or a null check first.
     */
    public Boolean getIsValidCompositeCheckDigit() {
        return isValidCompositeCheckDigit;
    }

    public Boolean getIsValidDateOfBirthCheckDigit() {
        return isValidDateOfBirthCheckDigit;
    }

    public Boolean getIsValidDateOfExpiryCheckDigit() {
        return isValidDateOfExpiryCheckDigit;
    }

    public Boolean getIsValidDocNumberCheckDigit() {
        return isValidDocNumberCheckDigit;
    }

    public Boolean getIsValidPersonalNumberCheckDigit() {
        return isValidPersonalNumberCheckDigit;
    }

    /**
     * Gson writes the fields directly by reflection while parsing, so these setters run only when
     * code calls them.
     */
    public void setIsValidCompositeCheckDigit(Boolean isValidCompositeCheckDigit) {
        this.isValidCompositeCheckDigit = isValidCompositeCheckDigit;
    }

    public void setIsValidDateOfBirthCheckDigit(Boolean isValidDateOfBirthCheckDigit) {
        this.isValidDateOfBirthCheckDigit = isValidDateOfBirthCheckDigit;
    }

    public void setIsValidDateOfExpiryCheckDigit(Boolean isValidDateOfExpiryCheckDigit) {
        this.isValidDateOfExpiryCheckDigit = isValidDateOfExpiryCheckDigit;
    }

    public void setIsValidDocNumberCheckDigit(Boolean isValidDocNumberCheckDigit) {
        this.isValidDocNumberCheckDigit = isValidDocNumberCheckDigit;
    }

    public void setIsValidPersonalNumberCheckDigit(Boolean isValidPersonalNumberCheckDigit) {
        this.isValidPersonalNumberCheckDigit = isValidPersonalNumberCheckDigit;
    }

}
