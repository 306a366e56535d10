package app.update2;

import android.content.Intent;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;

/**
 * Holds at most one UpdateHandler. The handler is null until setHandler is called, so callers must
 * check before use.
 */
public class AppUpdateHolder {

    public UpdateHandler handler;

    public UpdateHandler getHandler() {
        return handler;
    }

    public void setHandler(UpdateHandler handler) {
        this.handler = handler;
    }

    public interface UpdateHandler {

        /**
         * Starts an update with the given manager and update info.
         * @param launchable                Launches the intents of the update
         * @param appUpdateManager          The update manager
         * @param appUpdateInfo             The update info
         * @param requestCode               Request code of the update
         */
        void startUpdate(IntentLauncher launchable, AppUpdateManager appUpdateManager, AppUpdateInfo appUpdateInfo, int requestCode);

        /**
         * Launching goes through this interface, so a handler can start the update flow without
         * holding the component that receives the result. The same requestCode is passed through
         * so the result can be matched.
         */
        interface IntentLauncher {
            /**
             * Starts the given intent for a result.
             * @param intent        The intent with the request
             * @param requestCode   The code of the request
             */
            void startActivityForResult(Intent intent, int requestCode);
        }
    }
}
