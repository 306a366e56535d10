/*
 * Checks for an app update through the Play Core update manager, asks the server whether an
 * available update is forced or flexible, and starts the matching install flow. The work runs as
 * presenter operations keyed by request ids. fetchUpdate starts a check under CHECK_REQUEST, and
 * each path of the check replies under that id; markDismissed and showUpdateDialog start flexible
 * or immediate installs under INSTALL_REQUEST. Installs go through the update holder's handler,
 * which receives this object as its launcher and passes the activity result back to
 * startActivityForResult to end the install step. attach must run before any operation, and
 * fetchUpdate must run before either install, since it creates the manager and the check stores
 * the update info.
 */
package app.update3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.context.ContactPreferences;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.json.JsonFields;
import app.navigation.NavigationTarget;
import app.update2.AppUpdateHolder;
import app.usecase.DataCallback;
import biometric.FailureHolder;
import com.bridenix.banking.GetAppUpdatePriority;
import com.bridenix.banking.ResponseListener;
import com.bridenix.uc.SyntaxException;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.uc.ManagerException;
import lib.ibm.uc.UpdateApp;
import lib.ibm.uc.UpdateApp.Update;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUpdateHandler implements UpdateApp.UpdateSource<FlowState>, AppUpdateHolder.UpdateHandler.IntentLauncher {

    /**
     * The request ids key each presenter operation, so a reply or complete is matched to the
     * operation started under the same id.
     */
    public static final UUID CHECK_REQUEST = InstanceIdStore.loadOrCreateUuid(1, AppUpdateHandler.class);
    public static final UUID INSTALL_REQUEST = InstanceIdStore.loadOrCreateUuid(2, AppUpdateHandler.class);
    public static final UUID RESULT_REQUEST = InstanceIdStore.loadOrCreateUuid(3, AppUpdateHandler.class);
    public static final UUID FLEXIBLE_REQUEST = InstanceIdStore.loadOrCreateUuid(4, AppUpdateHandler.class);
    public static final UUID FORCE_REQUEST = InstanceIdStore.loadOrCreateUuid(5, AppUpdateHandler.class);
    public static final UUID DOWNLOAD_REQUEST = InstanceIdStore.loadOrCreateUuid(5, AppUpdateHandler.class);


    public Context context;
    public final AppUpdateHolder delegate;
    public DataCallback<FlowState> resultListener;
    public Presenter updateCallback;
    public FlowState updateRequest;
    public AppUpdateManager appUpdateManager;
    public AppUpdateInfo appUpdateInfo;


    /**
     * The context is used to create the update manager in fetchUpdate.
     */
    public AppUpdateHandler(Context context, AppUpdateHolder delegate, DataCallback<FlowState> resultListener) {
        this.context = context;
        this.delegate = delegate;
        this.resultListener = resultListener;
    }

    private void startFlexibleUpdate() {
        delegate.getHandler().startUpdate(this, appUpdateManager, appUpdateInfo, AppUpdateType.FLEXIBLE);
    }

    private void onUpdateInfoReceived(AppUpdateInfo result) {
        appUpdateInfo = result;
        // A developer-triggered update that is already in progress is treated like an available
        // one and gets the same priority lookup.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE || appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {

            // For example, code 12030405 gives 30405 / 10000 = 3, 405 / 100 = 4 and 5, so the name
            // is "3.4.5"; digits above the sixth are dropped.
            int availableUpdatedAppVersionCode = result.availableVersionCode();
            // Version name built from the last six digits of the version code, two digits per part
            String versionName = "" + (availableUpdatedAppVersionCode % 1000000) / 10000 + "." + (availableUpdatedAppVersionCode % 10000)/ 100 + "." +  availableUpdatedAppVersionCode % 100 ;

            GetAppUpdatePriority checkUpdate = new GetAppUpdatePriority(versionName, new ResponseListener() {
                @Override
                public void onSuccess(int operation, JSONObject data) {
                    try {
                        Update update = new Update();
                        // A missing UpdateType defaults to "Force", and any value other than
                        // exactly "Force" becomes flexible.
                        String updateType = JsonFields.getValue(data, "UpdateType", "Force");
                        if (updateType.equals("Force")) {
                            update.type = Update.UpdateType.FORCE;
                        } else {
                            update.type = Update.UpdateType.FLEXIBLE;
                        }

                        updateCallback.reply(CHECK_REQUEST, update);

                    } catch (JSONException e) {
                        updateCallback.reply(CHECK_REQUEST, new SyntaxException());
                    }
                }

                @Override
                public void onError(Exception errorResponse) {
                    // A failed priority lookup is treated as a forced update rather than as no
                    // update.
                    Update update = new Update();
                    update.type = Update.UpdateType.FORCE;
                    updateCallback.reply(CHECK_REQUEST, update);
                }
            });

            checkUpdate.execute();
        } else {
            // When no update is available, the check replies with a default Update, as it also
            // does when the info request fails.
            updateCallback.reply(CHECK_REQUEST, new Update());
        }
    }

    private void startForceUpdate() {
        delegate.getHandler().startUpdate(this, appUpdateManager, appUpdateInfo, AppUpdateType.IMMEDIATE);
    }

    private void onUpdateInfoFailed(Exception e) {
        updateCallback.reply(CHECK_REQUEST, new Update());
    }


    private void requestUpdateInfo() {

        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(result-> onUpdateInfoReceived(result))
                .addOnFailureListener(e-> onUpdateInfoFailed(e));
    }

    @Override
    public Update fetchUpdate() throws InterruptedException, UndoException {
        // A new manager is created on every check and replaces the one used by earlier install
        // calls.
        appUpdateManager = AppUpdateManagerFactory.create(context);

        try {
            // Returns null if the operation ends with an ExecutionException.
            return (Update) updateCallback.runOperation(this, CHECK_REQUEST, () -> requestUpdateInfo());
        } catch (ExecutionException e) {
            e.getMessage();
            return null;
        }
    }

    @Override
    public void markDismissed() throws UndoException, InterruptedException, ManagerException {
        try {
            // An ExecutionException is handed to FailureHolder.rethrowIfCause for
            // ManagerException. Such a ManagerException arises from the reply sent when the
            // install result is not RESULT_OK.
            updateCallback.runOperation(this, INSTALL_REQUEST, () -> startFlexibleUpdate());
        } catch (ExecutionException e) {
            FailureHolder f = new FailureHolder();
            f.failure = e;
            f.rethrowIfCause(ManagerException.class);
        }
    }

    @Override
    public void onComplete(FlowState requests) {
    }

    @Override
    public void onUndo(NavigationTarget target, boolean markAsRead) {

    }

    /**
     * Stores the presenter that every operation replies through, so it must be called before
     * fetchUpdate or either install.
     */
    @Override
    public void attach(FlowState requests, Presenter presenter) {
        updateRequest = requests;
        updateCallback = presenter;
    }

    @Override
    public void onAbort(FlowState event) {

    }

    /**
     * Receives the result of the update activity rather than starting one: RESULT_OK completes the
     * install step, and any other code replies with a ManagerException.
     */
    @Override
    public void startActivityForResult(Intent intent, int resultCode) {

        if (resultCode == Activity.RESULT_OK) {
            updateCallback.complete(INSTALL_REQUEST);
        } else {
            updateCallback.reply(INSTALL_REQUEST, new ManagerException(null));
        }
    }

    @Override
    public void showUpdateDialog() throws UndoException, InterruptedException, ManagerException {

        try {
            // Works like markDismissed but starts the immediate update flow.
            updateCallback.runOperation(this, INSTALL_REQUEST, () -> startForceUpdate());
        } catch (ExecutionException e) {
            FailureHolder f = new FailureHolder();
            f.failure = e;
            f.rethrowIfCause(ManagerException.class);
        }
    }

    @Override
    public String getCurrentVersion() throws InterruptedException, UndoException {
        return null;
    }

    @Override
    public ContactPreferences fetchUpdateStatus() throws InterruptedException, UndoException {
        return null;
    }

    @Override
    public String checkVersion(String serverVersion) throws InterruptedException, UndoException {
        return null;
    }
}
