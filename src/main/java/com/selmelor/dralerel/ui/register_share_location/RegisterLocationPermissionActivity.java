/*
 * Runs the location step of registration. The allow button requests location permissions, then
 * uses the Play services settings API to check that device location is on; each successful or
 * unresolvable outcome calls the view model's performAction to move on. The maybe-later button, a
 * denial and any non-OK activity result show a confirm dialog: its confirm also moves on, and its
 * cancel leaves the user here. The GoogleApiClient built in setupViews is shared by the settings
 * check and disconnected in onDestroy, and back presses do nothing, so leaving the screen goes
 * through these paths.
 */
package com.selmelor.dralerel.ui.register_share_location;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.DialogUtils;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.AnimationEndListener;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.util.Objects;

import app.constants.ViewUtils;

import app.obsavex.action.ConfirmationViewModel;

import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;

import androidx.core.app.ActivityCompat;

public class RegisterLocationPermissionActivity extends BaseActivity<ConfirmationViewModel> {
    /**
     * Passed to startResolutionForResult; the outcome of the resolution arrives in
     * onActivityResult.
     */
    public static final int resolutionRequestCode = 199;
    /**
     * Tags every permission request from this screen so onRequestPermissionsResult can pick out
     * its own results.
     */
    public static final int permissionRequestCode = 101;
    public Button allowLocationButton,maybeLaterButton;
    public GoogleApiClient apiClient;
    /**
     * Pending outcome of the latest settings check; its callback feeds handleSettingsResult.
     */
    public PendingResult<LocationSettingsResult> settingsResult;
    public LocationRequest locationRequest;
    @Override
    public int getLayoutId() {
        return R.layout.activity_location_registeration;
    }

    @Override
    public ConfirmationViewModel createViewModel() {
        return new ViewModelProvider(this).get(ConfirmationViewModel.class);
    }

    @Override
    public String getScreenName() {
        return "registration_notifications";
    }

    @Override
    public void onInitObservers() {

        //listen to clicks on buttons.
        ViewUtils.setClickListener(allowLocationButton,this::onAllowLocationClick);
        ViewUtils.setClickListener(maybeLaterButton, this::onMaybeLaterClick);
    }

    @Override
    public void setupViews() {
        allowLocationButton = findViewById(R.id.btn_allow_loc);
        maybeLaterButton = findViewById(R.id.btn_maybe_later);

        // Built and connected before any click so checkLocationSettings can use it; connecting
        // happens asynchronously.
        apiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .build();
        apiClient.connect();
        LocationRequest request = LocationRequest.create();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        request.setInterval(30 * 1000);
        request.setFastestInterval(5 * 1000);
    }

    /**
     * With an empty body, back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before setupViews created the client.
        if (apiClient != null) {
            apiClient.disconnect();
        }
        super.onDestroy();
    }


    private void onAllowLocationClick(View view) {
        logEvent2("user_allows_location", "flow_registration");
        requestLocationPermission();
    }

    private void onMaybeLaterClick(View view) {
        logEvent2("user_not_allow_location", "flow_registration");
        showNotAllowDialog();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Integer.toString(resultCode);
        // Any result reaching here is judged only by its result code, whether it comes from the
        // settings resolution or another request. RESULT_OK moves on; anything else, including a
        // cancel, shows the dialog.
        if (resultCode == Activity.RESULT_OK)
            viewModel.performAction();
        else
            showNotAllowDialog();
    }




    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for other request codes are ignored.
        if (requestCode == permissionRequestCode) {
            boolean isPermissionGranted = false;
            // A negative grant result means denied. A denied coarse permission ends the scan at
            // once with the dialog. A denied background permission still counts as granted when
            // coarse is already held, and it ends the scan. Fine-location entries are not
            // inspected. Example: coarse and fine answered [0, -1] set the flag from coarse and go
            // on to the settings check. An empty array, as on a cancelled request, leaves the flag
            // false and shows the dialog.
            for (int i = 0; i < permissions.length; i += 1) {
                if (permissions[i].equalsIgnoreCase(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    if (grantResults[i] < 0) {
                        showNotAllowDialog();
                        return;
                    } else
                        isPermissionGranted = true;
                } else if (permissions[i].equalsIgnoreCase(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    if (grantResults[i] < 0) {
                        // background access denied, foreground access is still enough
                        if (ContextCompat.checkSelfPermission(RegisterLocationPermissionActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            isPermissionGranted = true;
                            break;
                        }
                    } else
                        isPermissionGranted = true;
                }
            }
            if (isPermissionGranted) {
                checkLocationSettings(apiClient);
            } else {
                showNotAllowDialog();
            }
        }


    }
    /**
     * Builds a fresh dialog on each call from the shared confirm layout. Confirm dismisses it and
     * moves the flow on; cancel only dismisses it.
     */
    public void showNotAllowDialog() {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        // requireNonNull fails fast if the dialog has no window; the flag lets the window extend
        // past the screen's decor areas.
        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.alert_confirm_dialog, null);

        View containerView = dialogLayout.findViewById(R.id.cnt_main);
        // Installs the inflated layout as the dialog's content, which the dialog.findViewById
        // lookups below depend on; the returned view is the one the slide-in animates.
        View shadowView = DialogUtils.setContentWithAlpha(dialog, dialogLayout, R.id.v_dialog, 0.0f);
        // The animation starts only once the dialog is shown and its views are attached.
        dialog.setOnShowListener(dialogInterface -> showDialogAnimation(containerView, shadowView, dialogInterface));
        ImageView infoImageView = dialog.findViewById(R.id.ic_info);
        infoImageView.setImageResource(R.drawable.circle_icon_blue);
        ((TextView) dialog.findViewById(R.id.tv_dialog_message))
                .setText(getString(R.string.not_allow));
        Button confirmbtn = dialog.findViewById(R.id.btn_confirm);
        confirmbtn.setText(getText(R.string.donot_allow));
        ViewUtils.setClickListener(dialog.findViewById(R.id.btn_confirm), view -> onDialogConfirmClick(dialog, view));
        ViewUtils.setClickListener(dialog.findViewById(R.id.btn_cancel), view -> onDialogCancelClick(dialog, view));

        dialog.show();

    }

    /**
     * Fades containerView from 0 to 0.8 and, with fill-after, leaves it at 0.8. Meanwhile
     * shadowView slides in from the bottom at alpha 0.6 and is set to full alpha when the slide
     * ends. The dialog interface argument is not read.
     */
    private void showDialogAnimation(View containerView, View shadowView, DialogInterface dialogInterface) {
        Animation shadowAnim = new AlphaAnimation(0.0f, 0.80f);
        shadowAnim.setDuration(mediumAnimTime);
        shadowAnim.setFillAfter(true);
        containerView.startAnimation(shadowAnim);
        Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        slideUp.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                shadowView.setAlpha(1f);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                shadowView.setAlpha(0.6f);
            }
        });
        shadowView.startAnimation(slideUp);

    }
    private void onDialogConfirmClick(Dialog dialog, View btnConfirm) {
        // Going through runOnUiThread keeps the dismissal and the view-model call on the main
        // thread.
        runOnUiThread(() -> dismissAndContinue(dialog));
    }
    private void onDialogCancelClick(Dialog dialog, View btnCancel) {
        runOnUiThread(dialog::dismiss);
    }
    private void dismissAndContinue(Dialog dialog) {
        dialog.dismiss();
        viewModel.performAction();
    }
    /**
     * If coarse is already granted on API 29 (Q) and up, background access is also checked and
     * requested on its own when missing. Below Q, background location is not a separate runtime
     * permission, so the settings check follows directly. Otherwise coarse and fine are requested
     * together; both branches send the same array, one through the platform method and one through
     * ActivityCompat.
     */
    public final void requestLocationPermission() {


        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    checkLocationSettings(apiClient);// If location permissions are already granted go further to Location Settings.
                } else {

                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, permissionRequestCode);
                }


            } else {
                checkLocationSettings(apiClient);// If location permissions are already granted go further to Location Settings.
            }

        } else {
            String[] permissions;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                requestPermissions(permissions, permissionRequestCode);

            } else {

                permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);

            }


        }
    }
    /**
     * Builds a high-accuracy request with a 30 s interval and a 5 s fastest interval, asks the
     * settings API whether the device can serve it, and handles the answer asynchronously in
     * handleSettingsResult. setAlwaysShow marks location as required for any resolution dialog. A
     * null client triggers performAction.
     */
    public void checkLocationSettings(GoogleApiClient locationServicesApiClient) {
        if (locationServicesApiClient == null) {
            viewModel.performAction();
        } else {
            locationRequest = LocationRequest.create();
        }
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        settingsResult = LocationServices.SettingsApi.checkLocationSettings(locationServicesApiClient, builder.build());
        settingsResult.setResultCallback(locationSettingsResult -> {
            handleSettingsResult(locationSettingsResult);
        });



    }

    /**
     * Only RESOLUTION_REQUIRED stops to ask the user. Success, any other status and a failure to
     * launch the resolution all continue the flow.
     */
    private void handleSettingsResult(LocationSettingsResult locationSettingsResult) {
        Status status = locationSettingsResult.getStatus();
        if (status.getStatusCode() == LocationSettingsStatusCodes.SUCCESS) {
            // We have location, so dont have to check anymore.
            viewModel.performAction();
        } else if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
            // Location is available, but setting is inactive. Ask the user to turn it on.
            try {
                status.startResolutionForResult(RegisterLocationPermissionActivity.this, resolutionRequestCode);
            } catch (IntentSender.SendIntentException e) {
                viewModel.performAction();
            }
        } else {
            // Not possible to turn on location services, so letting the user go further.
            viewModel.performAction();
        }
    }
}
