/*
 * Checked exception that may carry a username and email, set by the two-string constructor or the
 * setters; when built empty or from a cause, both stay null until set.
 */
package lib.ibm.uc;

public class ResetException extends Exception {

    public String username;
    public String email;

    public ResetException() {
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public ResetException(Throwable cause) {
        super(cause);
    }

    public ResetException(String username, String email) {
        this.username = username;
        this.email = email;
    }
}
