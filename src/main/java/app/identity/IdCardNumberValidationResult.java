/*
 * Holds the result message for one check, read from the JSON key resultMessage; ValidationResults
 * nests it under idCardNumberValidationResults.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class IdCardNumberValidationResult {
    @SerializedName("resultMessage")
    private String resultMessage;

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }


}
