/*
 * Holds two immigration entries, each bound to its own nested class from the JSON objects under
 * immigrationStatus and isInsideCountry.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class ImmigrationInfo {
    public StatusMessage getImmigrationStatus() {
        return immigrationStatus;
    }

    public ResponseMessage getIsInsideCountry() {
        return isInsideCountry;
    }

    @SerializedName("immigrationStatus")
    private StatusMessage immigrationStatus;

    /**
     * Typed as ResponseMessage rather than boolean, so callers read the answer from a nested
     * object instead of a plain flag.
     */
    @SerializedName("isInsideCountry")
    private ResponseMessage isInsideCountry;


    public void setImmigrationStatus(StatusMessage immigrationStatus) {
        this.immigrationStatus = immigrationStatus;
    }

    public void setIsInsideCountry(ResponseMessage isInsideCountry) {
        this.isInsideCountry = isInsideCountry;
    }

}
