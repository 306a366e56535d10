/*
 * Gson holder for a single resultMessage string; the field is left null if the key is missing.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class ResultNote {
    @SerializedName("resultMessage")
    private String resultMessage;

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
