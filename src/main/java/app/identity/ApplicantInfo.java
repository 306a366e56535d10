/*
 * Carries an applicant's application id, first and last name and a message, bound by Gson from the
 * JSON keys named in each annotation. Gson writes the private fields by reflection, so the setters
 * matter only to code that builds or edits an instance by hand.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class ApplicantInfo {
    @SerializedName("applicationId")
    private String applicationId;

    public String getApplicationId() {
        return applicationId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMessage() {
        return message;
    }

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("message")
    private String message;


    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
