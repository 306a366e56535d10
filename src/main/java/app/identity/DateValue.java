/*
 * Holds one string under the JSON key message; DocumentInfo uses it for the issue date.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class DateValue {
    @SerializedName("message")
    private String message;


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
