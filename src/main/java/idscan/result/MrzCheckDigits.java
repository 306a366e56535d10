/*
 * Holds the nested mrzCheckDigits object of a DocumentScanResult as five Boolean flags, which Gson
 * fills from the JSON keys named in each @SerializedName and writes back under the same keys. Each
 * flag is a Boolean wrapper rather than a boolean, so a key missing from the JSON leaves it null,
 * and callers must tell null apart from false. The getters and setters only read and write the
 * fields, and nothing here computes or checks a digit.
 */
package idscan.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MrzCheckDigits {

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
     *
     * @return
     * The isValidCompositeCheckDigit
     */
    public Boolean getIsValidCompositeCheckDigit() {
        // May return null when the key was absent, and unboxing that straight into a boolean
        // throws NullPointerException.
        return isValidCompositeCheckDigit;
    }

    /**
     *
     * @return
     * The isValidDateOfBirthCheckDigit
     */
    public Boolean getIsValidDateOfBirthCheckDigit() {
        return isValidDateOfBirthCheckDigit;
    }

    /**
     *
     * @return
     * The isValidDateOfExpiryCheckDigit
     */
    public Boolean getIsValidDateOfExpiryCheckDigit() {
        return isValidDateOfExpiryCheckDigit;
    }

    /**
     *
     * @return
     * The isValidDocNumberCheckDigit
     */
    public Boolean getIsValidDocNumberCheckDigit() {
        return isValidDocNumberCheckDigit;
    }

    /**
     *
     * @return
     * The isValidPersonalNumberCheckDigit
     */
    public Boolean getIsValidPersonalNumberCheckDigit() {
        return isValidPersonalNumberCheckDigit;
    }

    /**
     *
     * @param isValidCompositeCheckDigit
     * The isValidCompositeCheckDigit
     */
    public void setIsValidCompositeCheckDigit(Boolean isValidCompositeCheckDigit) {
        // Storing null here makes Gson leave the key out on output by default, because Gson skips
        // null fields unless serializeNulls is enabled.
        this.isValidCompositeCheckDigit = isValidCompositeCheckDigit;
    }

    /**
     *
     * @param isValidDateOfBirthCheckDigit
     * The isValidDateOfBirthCheckDigit
     */
    public void setIsValidDateOfBirthCheckDigit(Boolean isValidDateOfBirthCheckDigit) {
        this.isValidDateOfBirthCheckDigit = isValidDateOfBirthCheckDigit;
    }

    /**
     *
     * @param isValidDateOfExpiryCheckDigit
     * The isValidDateOfExpiryCheckDigit
     */
    public void setIsValidDateOfExpiryCheckDigit(Boolean isValidDateOfExpiryCheckDigit) {
        this.isValidDateOfExpiryCheckDigit = isValidDateOfExpiryCheckDigit;
    }

    /**
     *
     * @param isValidDocNumberCheckDigit
     * The isValidDocNumberCheckDigit
     */
    public void setIsValidDocNumberCheckDigit(Boolean isValidDocNumberCheckDigit) {
        this.isValidDocNumberCheckDigit = isValidDocNumberCheckDigit;
    }

    /**
     *
     * @param isValidPersonalNumberCheckDigit
     * The isValidPersonalNumberCheckDigit
     */
    public void setIsValidPersonalNumberCheckDigit(Boolean isValidPersonalNumberCheckDigit) {
        this.isValidPersonalNumberCheckDigit = isValidPersonalNumberCheckDigit;
    }

}
