/*
 * Holds a single message string bound from the JSON key message; a missing key leaves it null.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class ResultError {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
