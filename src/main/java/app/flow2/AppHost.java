package app.flow2;

import android.app.Application;
import android.os.SystemClock;

/**
 * The Application as the flows see it: the session state the screens share and the user
 * activity they report.
 */
public abstract class AppHost extends Application {

    /** Whether a customer session has started since the process came up. */
    public static boolean sessionStarted;

    public boolean pendingAccountsNotice;
    public boolean processing;
    public boolean sPayPending;
    /** When the user last touched the app or brought it back, in elapsed realtime. */
    public long lastUserActivity;

    /**
     * Where the use cases send what they throw unchecked: the process's default handler, else (none
     * set, as in a plain JVM) the thread group's, which is where Java sends it then.
     */
    public Thread.UncaughtExceptionHandler getExceptionHandler() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        return handler != null ? handler : Thread.currentThread().getThreadGroup();
    }

    public boolean hasPendingAccountsNotice() {
        return pendingAccountsNotice;
    }

    public void setPendingAccountsNotice(boolean pending) {
        pendingAccountsNotice = pending;
    }

    public void setProcessing(boolean processing) {
        this.processing = processing;
    }

    public void setSPayPending(boolean pending) {
        sPayPending = pending;
    }

    public void onUserActivity() {
        lastUserActivity = SystemClock.elapsedRealtime();
    }

    public void onAppResumed() {
        lastUserActivity = SystemClock.elapsedRealtime();
    }

    /** The process was recreated from saved state: the session it had is gone. */
    public void onAppRestored() {
        sessionStarted = false;
    }
}
