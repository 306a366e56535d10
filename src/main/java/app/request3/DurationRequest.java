/*
 * Gson-mapped request body carrying a duration, an email and a message as strings, under JSON keys
 * of the same names.
 */
package app.request3;

import com.google.gson.annotations.SerializedName;

public class DurationRequest {
    @SerializedName("duration")
    private String duration;

    @SerializedName("email")
    private String email;

    @SerializedName("message")
    private String message;

    /**
     * Unset fields stay null, and default Gson settings omit them from the JSON.
     */
    public DurationRequest() {
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDuration() {
        return duration;
    }

    public String getEmail() {
        return email;
    }

    public String getMessage() {
        return message;
    }


}
