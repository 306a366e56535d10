/*
 * Shows an OTP entry overlay on top of the base OTP screen: it binds views by id, fades in a
 * dimmed background, slides in the dialog, and maps each of the view model's live values to a view
 * update. The base class's hooks are the entry points, and the fields otpInput, resendButton,
 * resendTimer, viewModel, backgroundView and contentView come from the parent class. A 30-second
 * countdown keeps the resend button disabled until it finishes. When the view model reports that
 * the attempt limit is reached, a modal dialog opens; its Close button logs an event chosen by the
 * current ApiRequestTracker flow, dismisses the dialog and calls cancelPending.
 */
package com.selmelor.dralerel.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.otp.OtpOverlayActivity;

import java.util.Locale;
import java.util.Objects;

import app.core2.ApiRequestTracker;
import android.widget.TextViewStyleApplier;
import app.constants.ViewUtils;

public class DfOtpOverlayActivity extends OtpOverlayActivity<DfErrorViewModel> {
    public TextView userIdText;
    public ImageView backImage;
    public TextView headerLabel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupViews() {
        userIdText = findViewById(R.id.tv_user_id);
        otpInput = findViewById(R.id.ti_otp);
        resendButton = findViewById(R.id.btn_resend);
        backImage =  findViewById(R.id.image_back);
        headerLabel = findViewById(R.id.lbl_header);
        // Gives the header full width and content height. setMargins takes pixels, so the top
        // margin is 10 px on every density, not 10 dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 10, 0, 0);
        headerLabel.setLayoutParams(params);
        headerLabel.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void onRegisterListeners() {
        backgroundView = findViewById(R.id.cnt_main);
        contentView = findViewById(R.id.dialog);

        // The background fades from transparent to 80% opacity. setFillAfter keeps it at 0.8 after
        // the animation ends instead of letting it snap back to fully transparent.
        Animation animation = new AlphaAnimation(0, 0.8f);
        animation.setDuration(mediumAnimTime);
        animation.setFillAfter(true);
        backgroundView.startAnimation(animation);

        animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        contentView.startAnimation(animation);

        // The status bar is made translucent. ADJUST_RESIZE makes the window shrink when the
        // keyboard opens, so the keyboard does not cover the OTP field.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onInitData() {
        // Each live value drives exactly one view. getResendEnabled controls whether the OTP input
        // is enabled, and getProgressVisible controls the resend button's visibility. Any value
        // from getResetTrigger restarts the countdown and is otherwise ignored.
        viewModel.getPhoneNumberText().observe(this, this::showSentTo);
        viewModel.getErrorIcon().observe(this, this::setUserIdIcon);
        viewModel.getResetTrigger().observe(this, x -> startCountdown());
        viewModel.getResendEnabled().observe(this, this::setOtpEnabled2);
        viewModel.getErrorMessage().observe(this, this::setOtpError3);
        viewModel.getClearOtpEvent().observe(this, this::clearOtpInput);
        viewModel.getNavigateToLogin().observe(this, this::onMaxAttemptsReached);
        viewModel.getProgressVisible().observe(this, this::setResendVisible);
    }

    @Override
    public void onInitObservers() {
        super.onInitObservers();
        // The back arrow is wired only in onboarding flows, that is when the operation name is
        // "CustomerOnboarding" or the operation id is "Onboarding Email". In every other flow,
        // tapping it does nothing here.
        if (ApiRequestTracker.getInstance()!=null &&
                (ApiRequestTracker.getInstance().getOperationName().equals("CustomerOnboarding") || ApiRequestTracker.getInstance().getOperationId().equals("Onboarding Email"))) {
            ViewUtils.setOnClickListener(backImage, v -> onBackPressed());
        }
    }

    @Override
    public DfErrorViewModel createViewModel() {
        return new ViewModelProvider(this).get(DfErrorViewModel.class);
    }

    /**
     * Builds a one-button alert with DialogTheme. FLAG_LAYOUT_NO_LIMITS lets the dialog window
     * extend past the screen decor. The confirm button is hidden, so Close is the only way out.
     */
    public void showMaxAttemptsDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        final Window window = dialog.getWindow();
        // Fails fast with a NullPointerException if the dialog has no window, rather than failing
        // later inside setFlags.
        Objects.requireNonNull(window);
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        final View view = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        final View backgroundView = view.findViewById(R.id.cnt_main);
        final View contentView = DialogUtils.setContentWithAlpha(dialog, view, R.id.v_dialog, 0f);
        // The entrance animation starts only once the dialog is actually showing. animateDialogIn
        // then sets the returned content view's alpha to 0.6 while it slides and to 1 when the
        // slide ends.
        dialog.setOnShowListener(dialog1 -> animateDialogIn(backgroundView, contentView, dialog1));
        ((ImageView) dialog.findViewById(R.id.ic_info)).setImageResource(R.drawable.ic_alert);
        ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(getString(R.string.error_onboard_max_otp_attempts));
        ((Button) dialog.findViewById(R.id.btn_confirm)).setVisibility(View.GONE);
        ((Button) dialog.findViewById(R.id.btn_cancel)).setText(getText(R.string.close));
        ViewUtils.setOnClickListener(dialog.findViewById(R.id.btn_cancel), v -> onCloseClicked(dialog, v));
        dialog.show();
    }

    private void setUserIdIcon(final Integer iconRes) {
        userIdText.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    private void startResendTimer(Void aVoid) {
        startCountdown();
    }

    private void setOtpEnabled2(final Boolean enabled) {
        otpInput.setEnabled(enabled);
    }

    private void setOtpError3(final String otpError) {
        otpInput.setError(otpError);
    }

    /**
     * Only marks the input. The actual clear happens in clearIfPending, which startCountdown calls
     * first.
     */
    private void clearOtpInput(Void aVoid) {
        otpInput.markPendingClear();
    }

    /**
     * Only true opens the dialog; false is ignored.
     */
    private void onMaxAttemptsReached(Boolean maxReached) {
        if (maxReached) {
            showMaxAttemptsDialog();
        }
    }

    private void setResendVisible(Boolean show) {
        if (show) {
            resendButton.setVisibility(View.VISIBLE);
        } else {
            resendButton.setVisibility(View.GONE);
        }
    }

    private void onBackClicked3(View view) {
        onBackPressed();
    }

    /**
     * This runs from a click listener, which is already on the UI thread, so runOnUiThread
     * executes closeErrorDialog immediately.
     */
    private void onCloseClicked(final Dialog dialog, final View view) {
        runOnUiThread(() -> closeErrorDialog(dialog));
    }

    /**
     * Repeats the overlay's own entrance for the dialog: the background fades to 0.8 and holds,
     * while the content slides in from the bottom. The listener brings the content from 0.6 alpha
     * up to full opacity when the slide ends.
     */
    private void animateDialogIn(final View backgroundView, final View contentView, final DialogInterface dialog) {
        Animation alphaAnim = new AlphaAnimation(0f, 0.8f);
        alphaAnim.setDuration(mediumAnimTime);
        alphaAnim.setFillAfter(true);
        backgroundView.startAnimation(alphaAnim);

        alphaAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        alphaAnim.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.setAlpha(1f);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                contentView.setAlpha(0.6f);
            }
        });
        contentView.startAnimation(alphaAnim);
    }

    /**
     * The event name depends on the flow. The operation name is checked first, so a tracker that
     * matches both conditions logs the mobile event. The dismiss and cancelPending calls run in
     * every case, even when there is no tracker.
     */
    private void closeErrorDialog(Dialog dialog) {
        if (ApiRequestTracker.getInstance()!=null) {
            if (ApiRequestTracker.getInstance().getOperationName().equals("CustomerOnboarding")) {
                logEventWithScreen("invalid_otp_attempts_mobile", "user_clicks_close_button", "flow_get_card");
            } else if (ApiRequestTracker.getInstance().getOperationId().equals("Onboarding Email")) {
                logEventWithScreen("invalid_otp_attempts_email", "user_clicks_close_button", "flow_get_card");
            }
        }
        dialog.dismiss();
        viewModel.cancelPending();
    }

    /**
     * In onboarding flows, the PrimaryButton style is applied to the resend button again each time
     * a new recipient text arrives.
     */
    private void showSentTo(final String sentTo) {
        userIdText.setText(sentTo);

        //Get card flow
        if (ApiRequestTracker.getInstance()!=null && (ApiRequestTracker.getInstance().getOperationName().equals("CustomerOnboarding") || ApiRequestTracker.getInstance().getOperationId().equals("Onboarding Email"))) {
            final TextViewStyleApplier binder = new TextViewStyleApplier(resendButton);
            binder.apply(R.style.PrimaryButton);
        }
    }

    @Override
    public void startCountdown() {
        otpInput.clearIfPending();
        resendButton.setEnabled(false);
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        resendTimer = new CountDownTimer(30000, 100) {
            @Override
            public void onTick(final long millisUntilFinished) {
                // The cast applies before the division, so this is integer seconds rounded down.
                // For example, 12345 ms gives 12, and 999 ms gives 0. Because the count never
                // exceeds 29, % 60 leaves it unchanged, and "%01d" adds no padding.
                final int millis = (int) millisUntilFinished / 1000;
                final String df = String.format(Locale.ENGLISH, "%01d", millis % 60);
                resendButton.setText(
                        getString(R.string.resend_sms_in, df)
                );
            }

            @Override
            public void onFinish() {
                // Restores the resend label and re-enables the button once the full 30 seconds
                // have elapsed.
                resendButton.setText(getString(R.string.resend_code));
                resendButton.setEnabled(true);
            }
        };
        resendTimer.start();
    }
}
