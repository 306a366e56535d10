/*
 * Splash screen. On registering listeners it lays out without limits, lifts the trademark above a
 * navigation bar, and requests a Firebase messaging token if SessionState's expiryMonth slot is
 * empty. It also hands a "cyrizo" push from the launch extras to PushHolder. View model observers
 * show a maintenance sheet, set the layout again, or show a non-cancellable update sheet. The
 * UpdateAppListener callbacks keep updateDialog in step with the sheets being shown and dismissed.
 */
package com.selmelor.dralerel.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseBottomSheetFragment;
import com.bridenix.ui.splash.SplashActivity;
import com.cyrizo.android.push.PushManager;
import com.cyrizo.android.push.models.newPush.DisplayablePush;
import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback;
import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Objects;

import app.context.ContactPreferences;
import app.core2.SessionState;
import lib.ibm.uc.UpdateApp;
import app.concierge.PushHolder;
import app.update.UpdateAppListener;
import app.update.UpdateAppSheet;

public class DfSplashActivity extends SplashActivity implements UpdateAppListener {
    public UpdateAppSheet updateDialog;
    public View trademarkView;


    @Override
    public void onRegisterListeners() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // The offset is -30 dp in pixels only when a navigation bar exists. For example, at
        // density 3 the trademark moves up 90 px; otherwise it stays in place.
        trademarkView.setTranslationY(displayDensity * (hasNavigationBar() ? -30 : 0));
        // The expiryMonth slot is where storeFcmToken writes the token, so a token is requested
        // only while none is stored.
        if (SessionState.getInstance().getExpiryMonth()==null){
            fetchFirebaseToken();
        }

        // Launch extras may carry a push payload. Only provider "cyrizo" is handled.
        if (getIntent().getExtras()!=null){
            handleCyrizoPush(getIntent().getExtras());
        }
    }

    /**
     * Runs as the maintenance sheet's OK action and lets the view model continue its flow.
     */
    private void onSplashDelayElapsed() {
        viewModel.continueFlow();
    }

    private void startUpdateFlow(Void aVoid) {
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        viewModel.getFlowStateData().observe(this, this::showMaintenanceDialog);
        viewModel.getLaunchEvent().observe(this, this::startUpdateFlow);
        viewModel.getUpdateResult().observe(this, this::showUpdateDialog);
    }

    @Override
    public void setupViews() {
        trademarkView = findViewById(R.id.lbl_trademark);
    }

    private void showMaintenanceDialog(final ContactPreferences contact) {
        // The downtime text is filled with the SMS and email contact values.
        final String message = getString(R.string.downtime_error, contact.getSms(), contact.getEmail());
        showBottomSheet(R.drawable.ic_tak, getString(R.string.under_maintenance),
                message, getString(R.string.okay), true, false, this::onSplashDelayElapsed);
    }

    private void showUpdateDialog(final UpdateApp.Update update) {
        updateDialog = new UpdateAppSheet(update);
        updateDialog.show(getSupportFragmentManager(), updateDialog.getTag());
        // Because the sheet is not cancellable, back presses and outside taps do not close it.
        // onUpdateLater dismisses it from code.
        updateDialog.setCancelable(false);
    }

    @Override
    public void onUpdateLater() {
        // The flow is disabled before the sheet is dismissed.
        viewModel.disableFlow();
        updateDialog.dismiss();
    }

    @Override
    public void onUpdateNow() {
        // Opens the Play Store details page for this app's own package name. The sheet stays open.
        Intent appStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=").append(getPackageName()).toString()));
        startActivity(appStoreIntent);
    }

    @Override
    public void onSheetShown(BaseBottomSheetFragment sheet) {
        // Writes to updateDialog lock on the activity, the same lock onSheetDismissed uses. The
        // cast throws ClassCastException for any sheet that is not an UpdateAppSheet.
        synchronized (this) {
            updateDialog = (UpdateAppSheet) sheet;
        }
    }

    @Override
    public void onSheetDismissed(BaseBottomSheetFragment sheet) {
        synchronized (this) {
            updateDialog = null;
        }
    }

    public final void fetchFirebaseToken() {
        // The token request is asynchronous; storeFcmToken runs when the request completes.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> storeFcmToken(task));
        // This check runs straight after the request starts, before its listener has necessarily
        // stored a result.
        if (SessionState.getInstance().getExpiryMonth()==null){
            Bundle b = new Bundle();
            b.putString("flow", "Splash");
            FirebaseAnalytics.getInstance(this).logEvent("FirebaseToken", b);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        setContentView(R.layout.activity_splash);
    }

    /**
     * Only completed tasks are read. getResult throws for a failed task, and that exception is
     * swallowed, so a failure or a null result leaves the slot unchanged.
     */
    public static void storeFcmToken(Task<String> task) {
        if(task.isComplete()){
            try{
                if(task.getResult()!=null)
                    SessionState.getInstance().setExpiryMonth(task.getResult());
            } catch (Exception e){}
        }
    }

    /**
     * The data is rewrapped with provider cyrizo for the parser. The holder is marked shown
     * before parsing and again on success. A parse failure sets no message.
     */
    public final void handleCyrizoPush(Bundle bundle) {
        // Calling equals on the constant means a missing provider extra gives false instead of
        // throwing.
        if ("cyrizo".equals(bundle.getString("provider"))) {
            PushHolder.getInstance().setShown(true);
            String pushData = bundle.getString("data");
            HashMap<String, String> payload = new HashMap<>();
            payload.put("provider", "cyrizo");
            payload.put("data", pushData);
            PushManager.parseDisplayablePushNotification(payload, new ObjectResultCallback<DisplayablePush>() {
                @Override
                public void onSuccess(DisplayablePush pushMessage) {
                    PushHolder.getInstance().setShown(true);
                    PushHolder.INSTANCE.setPushMessage(pushMessage);
                }

                @Override
                public void onException(@NonNull CyrizoException exception) {
                    Objects.toString(exception);
                }

            });
        }
    }


}
