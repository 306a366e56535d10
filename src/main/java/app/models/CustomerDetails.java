/*
 * Gson-mapped customer record holding a session identifier, an email address, a first and last
 * name, and two flags for whether a credit or prepaid card is required. The annotations bind the
 * fields to capitalized or hyphenated JSON keys.
 */
package app.models;

import com.google.gson.annotations.SerializedName;

public class CustomerDetails {
    @SerializedName("sessionId")
    private String sessionId;

    @SerializedName("Email")
    private String email;

    @SerializedName("FirstName")
    private String firstName;

    @SerializedName("LastName")
    private String lastName;

    /**
     * The JSON key credit maps to a primitive boolean, so it reads false when the key is missing
     * from the payload.
     */
    @SerializedName("credit")
    private boolean creditCardRequired;

    /**
     * The hyphenated key pre-paid is not a valid Java identifier, so only this annotation binds
     * it. It also defaults to false when the key is absent.
     */
    @SerializedName("pre-paid")
    private boolean prepaidCardRequired;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public boolean getCreditCardRequired() {
        return creditCardRequired;
    }

    public void setCreditCardRequired(boolean creditCardRequired) {
        this.creditCardRequired = creditCardRequired;
    }

    public boolean getPrepaidCardRequired() {
        return prepaidCardRequired;
    }

    public void setPrepaidCardRequired(boolean prepaidCardRequired) {
        this.prepaidCardRequired = prepaidCardRequired;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
