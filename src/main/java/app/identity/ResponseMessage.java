/*
 * Gson holder for one string under the JSON key message, null if the key is absent.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class ResponseMessage {
    @SerializedName("message")
    private String message;
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
