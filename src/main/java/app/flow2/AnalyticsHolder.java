package app.flow2;

/**
 * Whether screen analytics are reported, for every screen and for the menu. Off until the app's
 * configuration turns them on.
 */
public class AnalyticsHolder {

    public static final AnalyticsHolder instance = new AnalyticsHolder();

    public boolean enabled;

    /** The main screen's menu button (beneficiaries, bills, transfer): offered unless turned off. */
    public boolean menuEnabled = true;

    public static AnalyticsHolder getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isMenuEnabled() {
        return menuEnabled;
    }
}
