package app.codes;

/**
 * Holds the activity class that the redirect targets open (ScreenRouter routes
 * ProductRedirectView and RedirectView to it). It is chosen at run time: null until
 * setRedirectClass is called.
 */
public final class Emulator {

    private static volatile Class<?> redirectClass;

    private Emulator() {
    }

    public static Class<?> getRedirectClass() {
        return redirectClass;
    }

    public static void setRedirectClass(Class<?> activityClass) {
        redirectClass = activityClass;
    }
}
