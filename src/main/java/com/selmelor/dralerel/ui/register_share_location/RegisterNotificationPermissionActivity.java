/*
 * Runs the notification step of registration. On API 33 and up, where posting notifications needs
 * a runtime permission, the allow and later buttons are shown; below that, only a continue button
 * appears, and it moves on at once. Allowing continues when notifications are already enabled or
 * permitted, and otherwise requests the permission. A denial opens a dialog that can send the user
 * to the app's notification settings, and returnedFromSettings lets onResume continue once they
 * come back with notifications on. Later opens a confirm dialog whose confirm moves on; back
 * presses do nothing.
 */
package com.selmelor.dralerel.ui.register_share_location;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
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

import java.util.Objects;

import app.constants.ViewUtils;

import androidx.core.content.ContextCompat;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ActivityCompat;

import app.flow2.LocaleUtils;

import app.obsavex.action.ActionViewModel;

public class RegisterNotificationPermissionActivity extends BaseActivity<ActionViewModel> {
    /**
     * Distinct from the location screen's code 101; onRequestPermissionsResult matches on it.
     */
    public  static final int permissionRequestCode = 102;
    public TextView justNowText;
    public Button continueButton, allowNotificationsButton,laterButton;
    /**
     * Set only when the settings screen is opened and cleared once onResume sees notifications
     * enabled, so each trip to settings continues the flow at most once.
     */
    public boolean returnedFromSettings = false;
    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_registeration;
    }



    @Override
    public ActionViewModel createViewModel() {
        return new ViewModelProvider(this).get(ActionViewModel.class);
    }

    @Override
    public String getScreenName() {
        return "registration_notifications";
    }

    @Override
    public void setupViews() {
        continueButton = findViewById(R.id.btn_notify_continue);
        allowNotificationsButton = findViewById(R.id.btn_allow_notifications);
        laterButton = findViewById(R.id.btn_maybe_later_notification);
        justNowText = findViewById(R.id.txt_just_now);
    }

    /**
     * With an empty body, back does nothing here.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onRegisterListeners() {

        // The "just now" text is hidden when the app language code is "ar".
        if(LocaleUtils.getLanguage(this).equals("ar"))
        {
            justNowText.setVisibility(View.GONE);
        }
        // TIRAMISU is API 33, the first level where POST_NOTIFICATIONS is a runtime permission, so
        // only there are allow and later offered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            continueButton.setVisibility(View.GONE);
            allowNotificationsButton.setVisibility(View.VISIBLE);
            laterButton.setVisibility(View.VISIBLE);


        }else
        {
            continueButton.setVisibility(View.VISIBLE);
            allowNotificationsButton.setVisibility(View.GONE);
            laterButton.setVisibility(View.GONE);

        }

    }

    @Override
    public void onInitObservers() {

        //listen to clicks on buttons.
        ViewUtils.setClickListener(continueButton,this::onContinueClick);
        // Later shows the decline dialog, and allow starts the permission request.
        ViewUtils.setClickListener(laterButton, view -> showNotificationDisabledDialog());
        ViewUtils.setClickListener(allowNotificationsButton, view -> requestNotificationPermission());

    }

    /**
     * Continue, shown below API 33, moves on without asking anything.
     */
    private void onContinueClick(View view) {
        viewModel.performAction();
    }

    private void onAllowNotificationsClick(View view) {
        showNotificationDisabledDialog();
    }

    private void onLaterClick(View view) {
        requestNotificationPermission();
    }

    /**
     * Fades containerView to 0.8 alpha and keeps it there while shadowView slides up from the
     * bottom, at 0.6 alpha during the slide and full alpha at its end.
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
     * Same animation as showDialogAnimation; the settings dialog uses this copy.
     */
    private void showDialogAnimation2(View containerView, View shadowView, DialogInterface dialogInterface) {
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
    /**
     * The flag is set before leaving so onResume can tell a return from settings apart from other
     * resumes. NEW_TASK starts the settings screen in its own task, and the package extra names
     * this app.
     */
    private void openNotificationSettings(Dialog dialog, View btnConfirm) {
        dialog.dismiss();
        returnedFromSettings = true;

        startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName()));
    }
    private void onSettingsDismissClick(Dialog dialog, View btnCancel) {
        runOnUiThread(dialog::dismiss);
    }
    /**
     * Decline dialog: confirm, labelled as not allowing, dismisses it and moves the flow on;
     * cancel only dismisses it, leaving the user to choose again.
     */
    public void showNotificationDisabledDialog() {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        // Lets the dialog window extend past the screen decor; requireNonNull fails fast if there
        // is no window.
        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.alert_confirm_dialog, null);
        View containerView = dialogLayout.findViewById(R.id.cnt_main);
        // Installs the layout as the dialog's content, which the dialog.findViewById lookups below
        // depend on.
        View shadowView = DialogUtils.setContentWithAlpha(dialog, dialogLayout, R.id.v_dialog, 0.0f);
        dialog.setOnShowListener(dialogInterface -> showDialogAnimation(containerView, shadowView, dialogInterface));
        ImageView infoImageView = dialog.findViewById(R.id.ic_info);
        infoImageView.setImageResource(R.drawable.circle_icon_blue);
        ((TextView) dialog.findViewById(R.id.tv_dialog_message))
                .setText(getString(R.string.not_allow_notification));
        Button confirmbtn = dialog.findViewById(R.id.btn_confirm);
        confirmbtn.setText(getText(R.string.donot_allow));
        ViewUtils.setClickListener(dialog.findViewById(R.id.btn_confirm), view -> onDialogConfirmClick(dialog, view));
        ViewUtils.setClickListener(dialog.findViewById(R.id.btn_cancel), view -> onDialogCancelClick(dialog, view));
        dialog.show();
    }
    /**
     * Shown after a denied request. The message adds that notifications are off, confirm opens the
     * system notification settings and cancel just closes. The flow stays here until onResume sees
     * notifications enabled.
     */
    public void showNotificationSettingsDialog() {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.alert_confirm_dialog, null);
        View containerView = dialogLayout.findViewById(R.id.cnt_main);
        View shadowView = DialogUtils.setContentWithAlpha(dialog, dialogLayout, R.id.v_dialog, 0.0f);
        dialog.setOnShowListener(dialogInterface -> showDialogAnimation2(containerView, shadowView, dialogInterface));
        ImageView infoImageView = dialog.findViewById(R.id.ic_info);
        infoImageView.setImageResource(R.drawable.circle_icon_blue);
        ((TextView) dialog.findViewById(R.id.tv_dialog_message))
                .setText(getString(R.string.not_allow_notification) + "\n" + getString(R.string.pn_turned_off));
        Button confirmbtn = dialog.findViewById(R.id.btn_confirm);
        confirmbtn.setText(getString(R.string.ocr_settings));
        Button cancelbtn = dialog.findViewById(R.id.btn_cancel);
        cancelbtn.setText(getString(R.string.close));
        ViewUtils.setClickListener((Button) dialog.findViewById(R.id.btn_confirm), view -> openNotificationSettings(dialog, view));
        ViewUtils.setClickListener(dialog.findViewById(R.id.btn_cancel), view -> onSettingsDismissClick(dialog, view));
        dialog.show();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as on a cancelled request, does nothing. Only the first entry is
        // read, matching the single permission requested.
        if (requestCode == permissionRequestCode && grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    viewModel.performAction();
                else
                    showNotificationSettingsDialog();

        }


    }
    @Override
    public void onResume() {
        super.onResume();
        // If notifications are still off, the flag stays set, so a later resume with them on still
        // continues. The viewModel check covers a resume before the view model exists.
        if (returnedFromSettings && NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            returnedFromSettings = false;
            if (viewModel != null)
                viewModel.performAction();
        }
    }
    /**
     * Enabled notifications or a granted POST_NOTIFICATIONS both move on at once. Otherwise the
     * request is made only on API 33 and up; below that the call ends without action, matching the
     * allow button being shown only there.
     */
    public final void requestNotificationPermission() {

        NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            viewModel.performAction();
        } else {
            boolean notificationPermissionGranted = (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED);
            if (notificationPermissionGranted)
                viewModel.performAction();
            else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{Manifest.permission.POST_NOTIFICATIONS},
                            permissionRequestCode);

                }
            }
        }
    }
}
