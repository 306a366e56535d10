package model;

/**
 * Body of the ISAM card-validate call (RegisterUserSessionRequest): the user name and the
 * password, sent as JSON.
 */
public class LogEntry {

    public String userName;
    public String password;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
