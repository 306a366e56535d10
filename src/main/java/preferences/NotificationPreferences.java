package preferences;

/**
 * Body of HomePage/updateNotificationPreferences: the user and whether push and e-mail
 * notifications are on.
 */
public class NotificationPreferences {

    public String userId;
    public boolean pushEnabled;
    public boolean emailEnabled;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean getPushEnabled() {
        return pushEnabled;
    }

    public void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public boolean getEmailEnabled() {
        return emailEnabled;
    }

    public void setEmailEnabled(boolean emailEnabled) {
        this.emailEnabled = emailEnabled;
    }
}
