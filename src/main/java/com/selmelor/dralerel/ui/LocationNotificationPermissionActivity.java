/*
 * Runs a two-step onboarding screen that asks first for notifications and then for location,
 * ending the flow through viewModel.performAction(). The notification step starts visible. On API
 * 33+ it requests POST_NOTIFICATIONS at runtime, and a refusal leads to a dialog that opens the
 * app's notification settings. The pendingSettingsReturn flag lets onResume advance once
 * notifications are on. The location step requests coarse and fine access, or background access on
 * Q+ when coarse is already held. It then checks device location settings through the Play
 * services SettingsApi, whose resolution result arrives in onActivityResult. A "not allow" dialog,
 * keyed by 199 for location and 102 for notifications, lets the user confirm skipping either step.
 */
package com.selmelor.dralerel.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.AnimationEndListener;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import java.util.Objects;

import androidx.annotation.Nullable;
import app.flow2.AnalyticsHolder;
import app.flow2.LocaleUtils;
import app.obsavex.action.ConfirmationViewModel;
import androidx.core.content.ContextCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ActivityCompat;
import app.constants.ViewUtils;

public class LocationNotificationPermissionActivity extends BaseActivity<ConfirmationViewModel> {
   public static final int REQUEST_CODE_NOTIFICATION_PERMISSION = 102;
   public static final int REQUEST_CODE_LOCATION_PERMISSION = 101;
   /**
    * Used both as the resolution request code and as the dialog type passed to showNotAllowDialog
    * that selects the location wording and behaviour.
    */
   public static final int REQUEST_CODE_LOCATION_SETTINGS = 199;
   public Button allowLocationButton;
   public Button maybeLaterLocationButton;
   public Button maybeLaterNotificationButton;
   public Button allowNotificationsButton;
   public Button notifyContinueButton;
   public ConstraintLayout notificationContainer;
   public ConstraintLayout locationContainer;
   public TextView justNowText;
   /**
    * Connected in setupViews and disconnected in onDestroy; requestLocationSettings builds and
    * disconnects its own separate client.
    */
   public GoogleApiClient googleApiClient;
   /**
    * Set just before leaving for the system notification settings and cleared in onResume only
    * once notifications are found enabled, so the check repeats on every resume until then.
    */
   public boolean pendingSettingsReturn;

   private void onDialogCloseClicked(Dialog dialog, View view) {
      this.runOnUiThread(dialog::dismiss);
   }

   /**
    * Show-listener animation for the notification-settings dialog: the overlay fades to 0.8 alpha
    * and keeps it through fillAfter, while the dialog slides in from the bottom at 0.6 alpha and
    * snaps to full opacity when the slide ends.
    */
   private void fadeInLocationDialog(View overlay, View dialog, DialogInterface dlg) {
      AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 0.8F);
      fadeIn.setDuration((long)this.mediumAnimTime);
      fadeIn.setFillAfter(true);
      overlay.startAnimation(fadeIn);
      Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
      slideUp.setAnimationListener(new AnimationEndListener() {
         @Override
         public void onAnimationStart(Animation animation) {
            dialog.setAlpha(0.6F);
         }

         @Override
         public void onAnimationEnd(Animation animation) {
            dialog.setAlpha(1.0F);
         }
      });
      dialog.startAnimation(slideUp);
   }

   @Override
   public ConfirmationViewModel createViewModel() {
      return (new ViewModelProvider(this)).get(ConfirmationViewModel.class);
   }

   @Override
   public void onRegisterListeners() {
      // For Arabic ("ar") the justNowText label is hidden.
      if(LocaleUtils.getLanguage(this).equals("ar")) {
         this.justNowText.setVisibility(View.GONE);
      }

   }

   /**
    * Advances to the location step when notifications are already enabled or POST_NOTIFICATIONS is
    * not denied; otherwise it asks for the permission, but only on API 33+, and the answer comes
    * back in onRequestPermissionsResult with code 102.
    */
   public final void checkNotificationPermission() {
      NotificationManagerCompat checker = NotificationManagerCompat.from(this);
      checker.areNotificationsEnabled();
      if(NotificationManagerCompat.from(this).areNotificationsEnabled()) {
         this.notificationContainer.setVisibility(View.GONE);
         this.locationContainer.setVisibility(View.VISIBLE);
      } else {
         if(ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_DENIED) {
            // Below API 33 a denied check requests nothing and the screen stays on the
            // notification step; setupViews hides the allow button on those versions anyway.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
               ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, REQUEST_CODE_NOTIFICATION_PERMISSION);
            }
         } else {
            this.notificationContainer.setVisibility(View.GONE);
            this.locationContainer.setVisibility(View.VISIBLE);
         }
      }

   }

   /**
    * Builds the confirm-to-skip dialog. Type 199 shows the location message, and any other value
    * shows the notification message. Confirm is routed through onNotAllowConfirmed with the same
    * type, and cancel only dismisses, leaving the current step in place.
    */
   public void showNotAllowDialog(int type) {
      Dialog dialog = new Dialog(this, R.style.DialogTheme);
      Window window = dialog.getWindow();
      // Fails fast with a NullPointerException if the dialog has no window, before any flags are
      // set on it.
      Objects.requireNonNull(window);
      // FLAG_LAYOUT_NO_LIMITS lets the dialog window extend beyond the screen bounds
      // so the overlay covers everything.
      window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      View dialogSuccessView = this.getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
      View outerContainer = dialogSuccessView.findViewById(R.id.cnt_main);
      // The returned view and the cnt_main container are the two views the show listener animates.
      View mainDialog = DialogUtils.setContentWithAlpha(dialog, dialogSuccessView, R.id.v_dialog, 0.0F);
      dialog.setOnShowListener((dialog1) -> this.fadeInNotificationDialog(outerContainer, mainDialog, dialog1));
      ((ImageView)dialog.findViewById(R.id.ic_info)).setImageResource(2131231824);
      ((TextView)dialog.findViewById(R.id.tv_dialog_message)).setText(this.getString(type == 199?R.string.not_allow:R.string.not_allow_notification));
      ((Button)dialog.findViewById(R.id.btn_confirm)).setText(this.getText(R.string.donot_allow));
      ViewUtils.setOnClickListener(dialog.findViewById(R.id.btn_confirm), (view) -> {
         this.onNotAllowConfirmClicked(dialog, type, view);
      });
      ViewUtils.setOnClickListener(dialog.findViewById(R.id.btn_cancel), (view) -> {
         this.onDialogCancelClicked(dialog, view);
      });
      dialog.show();
   }

   /**
    * Same entrance animation as fadeInLocationDialog, used by showNotAllowDialog: overlay to 0.8
    * alpha, dialog sliding up from 0.6 to full opacity.
    */
   private void fadeInNotificationDialog(View overlay, View dialog, DialogInterface dlg) {
      AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 0.8F);
      fadeIn.setDuration((long)this.mediumAnimTime);
      fadeIn.setFillAfter(true);
      overlay.startAnimation(fadeIn);
      Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
      slideUp.setAnimationListener(new AnimationEndListener() {
         @Override
         public void onAnimationStart(Animation animation) {
            dialog.setAlpha(0.6F);
         }

         @Override
         public void onAnimationEnd(Animation animation) {
            dialog.setAlpha(1.0F);
         }
      });
      dialog.startAnimation(slideUp);
   }

   /**
    * Confirming a location skip (199) ends the flow through performAction; confirming a
    * notification skip (for example 102) moves the user on to the location step.
    */
   private void onNotAllowConfirmed(Dialog dialog, int type) {
      dialog.dismiss();
      if(type == 199) {
         this.viewModel.performAction();
      } else {
         this.notificationContainer.setVisibility(View.GONE);
         this.locationContainer.setVisibility(View.VISIBLE);
      }

   }

   private void onNotAllowConfirmClicked(Dialog dialog, int type, View view) {
      this.runOnUiThread(() -> {
         this.onNotAllowConfirmed(dialog, type);
      });
   }

   private void onDialogCancelClicked(Dialog dialog, View view) {
      this.runOnUiThread(dialog::dismiss);
   }

   /**
    * Shown after POST_NOTIFICATIONS is refused: the message joins the two strings with a newline,
    * confirm leaves for the system notification settings, and close only dismisses.
    */
   public void showNotificationSettingsDialog() {
      Dialog dialog = new Dialog(this, R.style.DialogTheme);
      Window window = dialog.getWindow();
      Objects.requireNonNull(window);
      window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      View viewS = this.getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
      View outerContainer = viewS.findViewById(R.id.cnt_main);
      View mainDialog = DialogUtils.setContentWithAlpha(dialog, viewS, R.id.v_dialog, 0.0F);
      dialog.setOnShowListener((dialog1) -> this.fadeInLocationDialog(outerContainer, mainDialog, dialog1));
      ((ImageView)dialog.findViewById(R.id.ic_info)).setImageResource(2131231824);
      ((TextView)dialog.findViewById(R.id.tv_dialog_message)).setText(this.getString(R.string.not_allow_notification) + "\n" + this.getString(R.string.pn_turned_off));
      ((Button)dialog.findViewById(R.id.btn_confirm)).setText(this.getString(R.string.ocr_settings));
      ((Button)dialog.findViewById(R.id.btn_cancel)).setText(this.getString(R.string.close));
      ViewUtils.setOnClickListener((Button)dialog.findViewById(R.id.btn_confirm), (view) -> {
         this.openNotificationSettings(dialog, view);
      });
      ViewUtils.setOnClickListener(dialog.findViewById(R.id.btn_cancel), (view) -> {
         this.onDialogCloseClicked(dialog, view);
      });
      dialog.show();
   }

   @Override
   public void onInitObservers() {
      ViewUtils.setOnClickListener(this.notifyContinueButton, view -> this.onNotifyContinueClicked(view));
      ViewUtils.setOnClickListener(this.allowLocationButton, view -> this.onAllowLocationClicked(view));
      ViewUtils.setOnClickListener(this.maybeLaterLocationButton, view -> this.onMaybeLaterLocationClicked(view));
      ViewUtils.setOnClickListener(this.maybeLaterNotificationButton, view -> this.onMaybeLaterNotificationClicked(view));
      // Allow Notifications starts the runtime permission path; the other buttons go to the named
      // handlers.
      ViewUtils.setOnClickListener(this.allowNotificationsButton, new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            LocationNotificationPermissionActivity.this.checkNotificationPermission();
         }
      });
   }

   private void openNotificationSettings(Dialog dialog, View view) {
      dialog.dismiss();
      // The flag must be set before the settings screen opens so the following onResume knows to
      // re-check notification state.
      this.pendingSettingsReturn = true;
      // The APP_PACKAGE extra points the settings screen at
      // this app.
      this.startActivity((new Intent("android.settings.APP_NOTIFICATION_SETTINGS")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("android.provider.extra.APP_PACKAGE", this.getPackageName()));
   }

   /**
    * Checks whether device location settings meet a request with a 30000 ms interval and a 5000 ms
    * fastest interval. setAlwaysShow asks for the resolution dialog to be shown. The callback
    * disconnects the short-lived client before handling the result.
    */
   public void requestLocationSettings() {
      GoogleApiClient client = (new GoogleApiClient.Builder(this)).addApi(LocationServices.API).build();
      client.connect();
      LocationRequest request = LocationRequest.create();
      request.setPriority(100);
      request.setInterval(30000L);
      request.setFastestInterval(5000L);
      LocationSettingsRequest.Builder locationSettingsBuilder = (new LocationSettingsRequest.Builder()).addLocationRequest(request);
      locationSettingsBuilder.setAlwaysShow(true);
      LocationServices.SettingsApi.checkLocationSettings(client, locationSettingsBuilder.build()).setResultCallback((result) -> {
         client.disconnect();
         this.handleLocationSettingsResult(result);
      });
   }

   private void handleLocationSettingsResult(LocationSettingsResult result) {
      Status status = result.getStatus();
      // Only status code 6 starts the system resolution dialog, whose outcome returns to
      // onActivityResult under code 199. Every other status, and a failure to launch the
      // resolution, continues straight to performAction.
      if(status.getStatusCode() == 6) {
         try {
            status.startResolutionForResult(this, REQUEST_CODE_LOCATION_SETTINGS);
         } catch (IntentSender.SendIntentException e) {
            this.viewModel.performAction();
         }
      } else {
         this.viewModel.performAction();
      }

   }

   /**
    * Path used below API 33, where no runtime permission exists: the step simply advances, and the
    * screen is reported as registration_location when analytics is enabled.
    */
   private void onNotifyContinueClicked(View view) {
      this.notificationContainer.setVisibility(View.GONE);
      this.locationContainer.setVisibility(View.VISIBLE);
      if(AnalyticsHolder.getInstance().isEnabled()) {
         this.getFirebaseAnalytics().setCurrentScreen(this, "registration_location", (String)null);
      }

   }

   /**
    * requestCode is not checked, so every returning activity result is handled here; RESULT_OK
    * continues the flow through performAction.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      Integer.toString(resultCode);
      // Any other result, such as the user backing out of the settings dialog,
      // opens the location not-allow dialog, whose confirm also continues the flow.
      if(resultCode == RESULT_OK) {
         this.viewModel.performAction();
      } else {
         this.showNotAllowDialog(199);
      }

   }

   private void onAllowLocationClicked(View view) {
      this.logEvent2("user_allows_location", "flow_registration");
      this.requestLocationPermission();
   }

   /**
    * Back only works on the notification step; once the location container is showing, the press
    * is swallowed.
    */
   @Override
   public void onBackPressed() {
      if(this.notificationContainer.getVisibility() == View.VISIBLE) {
         super.onBackPressed();
      }

   }

   @Override
   public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // An empty permissions array, as for an interrupted request, skips the loop and leaves
      // showSettings false, so nothing further happens.
      if(requestCode == REQUEST_CODE_LOCATION_PERMISSION) {
         boolean showSettings = false;

         // Any coarse-location result, or a background result granted or backed by coarse access, triggers the settings check
         for(int index = 0; index < permissions.length; ++index) {
            // Example: {COARSE, FINE} with {-1, -1} reaches the unconditional assignment below at
            // index 0, sets showSettings and breaks. A granted coarse entry (0) sets it and
            // continues, and FINE entries are always skipped.
            if(permissions[index].equalsIgnoreCase("android.permission.ACCESS_COARSE_LOCATION")) {
               if(grantResults[index] >= 0) {
                  showSettings = true;
                  continue;
               }
            } else {
               if(!permissions[index].equalsIgnoreCase("android.permission.ACCESS_BACKGROUND_LOCATION")) {
                  continue;
               }
               if(grantResults[index] >= 0) {
                  showSettings = true;
                  continue;
               }
               // A denied background request still counts when coarse access is already granted;
               // otherwise the entry is skipped.
               if(ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                  continue;
               }
            }
            showSettings = true;
            break;
         }

         if(showSettings) {
            this.requestLocationSettings();
         }
      } else if(requestCode == REQUEST_CODE_NOTIFICATION_PERMISSION && grantResults.length > 0) {
         // A refusal leads to the settings dialog rather than a second
         // request.
         if(grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.notificationContainer.setVisibility(View.GONE);
            this.locationContainer.setVisibility(View.VISIBLE);
         } else {
            this.showNotificationSettingsDialog();
         }
      }

   }

   private void onMaybeLaterNotificationClicked(View view) {
      // 102 is any value other than 199, so it selects the notification wording and, on confirm,
      // advances to location.
      this.showNotAllowDialog(102);
   }

   private void onMaybeLaterLocationClicked(View view) {
      this.logEvent2("user_not_allow_location", "flow_registration");
      // 199 selects the location wording, and confirming it ends the flow through performAction.
      this.showNotAllowDialog(199);
   }

   @Override
   public void onResume() {
      super.onResume();
      // Returning from notification settings: advance only if notifications are now on; otherwise
      // the flag stays set for the next resume.
      if(this.pendingSettingsReturn) {
         NotificationManagerCompat checker = NotificationManagerCompat.from(this);
         if(checker.areNotificationsEnabled()) {
            this.pendingSettingsReturn = false;
            this.notificationContainer.setVisibility(View.GONE);
            this.locationContainer.setVisibility(View.VISIBLE);
         }
      }

   }

   /**
    * With coarse access held: on Q+ it goes to the settings check if background access is granted,
    * or else requests background access alone, and below Q it goes straight to the settings check.
    * Without coarse access it requests coarse and fine together. Every request uses code 101 and
    * is answered in onRequestPermissionsResult.
    */
   public final void requestLocationPermission() {
      boolean hasCoarse = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
      if(hasCoarse) {
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            boolean backgroundGranted = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_BACKGROUND_LOCATION") == PackageManager.PERMISSION_GRANTED;
            if(backgroundGranted) {
               this.requestLocationSettings();
            } else {
               ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"}, REQUEST_CODE_LOCATION_PERMISSION);
            }
         } else {
            this.requestLocationSettings();
         }
      } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         // On Q+ the platform Activity.requestPermissions is called directly; older versions go
         // through ActivityCompat with the same permissions and code.
         this.requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, REQUEST_CODE_LOCATION_PERMISSION);
      } else {
         ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, REQUEST_CODE_LOCATION_PERMISSION);
      }

   }

   @Override
   public void setupViews() {
      this.allowLocationButton = (Button)this.findViewById(R.id.btn_allow_loc);
      this.allowNotificationsButton = (Button)this.findViewById(R.id.btn_allow_notifications);
      this.maybeLaterLocationButton = (Button)this.findViewById(R.id.btn_maybe_later);
      this.maybeLaterNotificationButton = (Button)this.findViewById(R.id.btn_maybe_later_notification);
      this.notifyContinueButton = (Button)this.findViewById(R.id.btn_notify_continue);
      this.notificationContainer = (ConstraintLayout)this.findViewById(R.id.cl_notification);
      this.locationContainer = (ConstraintLayout)this.findViewById(R.id.cl_location);
      this.justNowText = (TextView)this.findViewById(R.id.txt_just_now);
      // Starts on the notification step; on API 33+ the Allow and Maybe Later pair is shown, and
      // below that only Continue.
      this.notificationContainer.setVisibility(View.VISIBLE);
      this.locationContainer.setVisibility(View.GONE);
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
         this.notifyContinueButton.setVisibility(View.GONE);
         this.allowNotificationsButton.setVisibility(View.VISIBLE);
         this.maybeLaterNotificationButton.setVisibility(View.VISIBLE);
      } else {
         this.notifyContinueButton.setVisibility(View.VISIBLE);
         this.allowNotificationsButton.setVisibility(View.GONE);
         this.maybeLaterNotificationButton.setVisibility(View.GONE);
      }

      // This client stays connected for the activity's lifetime and is released in onDestroy.
      this.googleApiClient = (new GoogleApiClient.Builder(this)).addApi(LocationServices.API).build();
      this.googleApiClient.connect();
      LocationRequest request = LocationRequest.create();
      request.setPriority(100);
      request.setInterval(30000L);
      request.setFastestInterval(5000L);
      NotificationManagerCompat checker = NotificationManagerCompat.from(this);
      // If notifications are already enabled, the screen opens directly on the location step.
      if(checker.areNotificationsEnabled()) {
         this.notificationContainer.setVisibility(View.GONE);
         this.locationContainer.setVisibility(View.VISIBLE);
      }

   }

   @Override
   public void onDestroy() {
      // The null check covers a destroy that happens before setupViews created the client.
      if(this.googleApiClient != null) {
         this.googleApiClient.disconnect();
      }
      super.onDestroy();
   }

   @Override
   public String getScreenName() {
      return "registration_notifications";
   }

   @Override
   public int getLayoutId() {
      return R.layout.layout_flybit_permission;
   }
}
