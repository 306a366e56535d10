/*
 * Extends the base OTP screen, mapping DfErrorViewModel LiveData onto the code input, the resend
 * button, the sent-to label and a max-attempts dialog. When ApiRequestTracker reports the
 * operation name "CustomerOnboarding" or the operation id "Onboarding Email", onCreate applies the
 * Red theme before the base setup runs, and the same check later shows a progress header at 20%,
 * restyles the resend button and wires the back arrow. startCountdown disables resend for 30
 * seconds and shows the seconds left on the button. The max-attempts dialog dims the background
 * and slides in; its close button logs an event per flow, dismisses the dialog and cancels pending
 * view model work.
 */
package com.selmelor.dralerel.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.otp.OtpActivity;

import java.util.Locale;
import java.util.Objects;

import androidx.annotation.Nullable;
import android.widget.TextViewStyleApplier;
import app.core2.ApiRequestTracker;
import app.constants.ViewUtils;

public class DfOtpActivity extends OtpActivity<DfErrorViewModel> {
    public TextView userIdText;
    public RelativeLayout statusBar;
    public TextView headerText;
    public TextView progressText;
    public ProgressBar progressBar;
    public ImageView backButton2;
    @Override
    public void onInitData() {
        // Each LiveData drives one handler below; the Boolean ones are unboxed, so a null value
        // would throw.
        viewModel.getPhoneNumberText().observe(this, this::showSentTo);
        viewModel.getErrorIcon().observe(this, this::setLeadingIcon);
        viewModel.getResetTrigger().observe(this, this::onResendRequested);
        viewModel.getResendEnabled().observe(this, this::setOtpInputEnabled);
        viewModel.getErrorMessage().observe(this, this::setOtpError2);
        viewModel.getClearOtpEvent().observe(this, this::clearOtpInput);
        viewModel.getNavigateToLogin().observe(this, this::onMaxAttemptsChanged);
        viewModel.getProgressVisible().observe(this, this::setResendVisible);
    }

    @Override
    public void onInitObservers() {
        super.onInitObservers();
        if (ApiRequestTracker.getInstance().getOperationName().equals("CustomerOnboarding")
                || ApiRequestTracker.getInstance().getOperationId().equals("Onboarding Email")) {
            // The back arrow gets a listener only in the two onboarding flows; otherwise none is
            // set here.
            ViewUtils.setClickListener(backButton2, this::onBackClicked2);
        }
    }

    private void onBackClicked2(View v) {
        onBackPressed();
    }

    private void setLeadingIcon(Integer res) {
        userIdText.setCompoundDrawablesRelativeWithIntrinsicBounds(res, 0, 0, 0);
    }

    private void onResendRequested(Void v) {
        // Each reset trigger restarts the 30-second countdown from the start.
        startCountdown();
    }

    private void setOtpInputEnabled(Boolean enabled) {
        otpInput.setEnabled(enabled);
    }

    private void setOtpError2(String msg) {
        otpInput.setError(msg);
    }

    private void clearOtpInput(Void v) {
        // Only marks the input; startCountdown calls clearIfPending, so the clear happens when the
        // next countdown begins.
        otpInput.markPendingClear();
    }

    private void onMaxAttemptsChanged(Boolean state) {
        if (state) {
            showMaxAttemptsDialog();
        }
    }

    private void setResendVisible(Boolean visible) {
        if (visible) {
            // GONE takes the button out of the layout instead of only hiding it, so the views
            // around it reflow.
            resendButton.setVisibility(View.VISIBLE);
        } else {
            resendButton.setVisibility(View.GONE);
        }
    }

    private void onCloseDialogClicked(Dialog dialog, View v) {
        // runOnUiThread makes sure the dismissal and view model call run on the main thread.
        runOnUiThread(() -> onDialogClosed(dialog));
    }

    private void animateDialogShow(View dimBackground, View dialogView, DialogInterface dialog) {
        // The backdrop fades to 0.8 and stays there via fillAfter, while the dialog shows at 0.6
        // alpha during the slide and jumps to 1 when it ends.
        Animation alphaAnimation = new AlphaAnimation(0f, 0.8f);
        alphaAnimation.setDuration(mediumAnimTime);
        alphaAnimation.setFillAfter(true);
        dimBackground.startAnimation(alphaAnimation);

        Animation slideIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        slideIn.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation _animation) {
                dialogView.setAlpha(0.6f);
            }

            @Override
            public void onAnimationEnd(Animation _animation) {
                dialogView.setAlpha(1);
            }
        });
        dialogView.startAnimation(slideIn);
    }

    private void onDialogClosed(Dialog dialog) {
        // The name check comes first, so when both values match only the mobile event is logged;
        // when neither matches, nothing is logged but the dialog still closes.
        if (ApiRequestTracker.getInstance().getOperationName().equals("CustomerOnboarding")) {
            logEventWithScreen("invalid_otp_attempts_mobile", "user_clicks_close_button","flow_get_card");
        } else if (ApiRequestTracker.getInstance().getOperationId().equals("Onboarding Email")) {
            logEventWithScreen("invalid_otp_attempts_email", "user_clicks_close_button","flow_get_card");
        }
        dialog.dismiss();
        // Runs after dismiss, so the dialog is gone before any pending work is cancelled.
        viewModel.cancelPending();
    }

    private void showSentTo(String phoneNumber) {
        userIdText.setText(phoneNumber);
        // Guards against a null tracker before reading the operation name and id.
        if (ApiRequestTracker.getInstance() != null) {
            if (ApiRequestTracker.getInstance().getOperationName().equals("CustomerOnboarding")
                    || ApiRequestTracker.getInstance().getOperationId().equals("Onboarding Email")) {
                new TextViewStyleApplier(resendButton).apply(R.style.PrimaryButton);
                setTheme(R.style.Red);
                statusBar.setVisibility(View.VISIBLE);
                headerText.setText(getString(R.string.contact_details));
                // The progress label and bar are set to a fixed 20 in this flow.
                progressText.setText("20%");
                progressBar.setProgress(20);
            } else {
                statusBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void startCountdown() {
        otpInput.clearIfPending();
        resendButton.setEnabled(false);
        // Cancels any running timer, so two timers never write to the button at the same time.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        // Runs for 30000 ms and ticks every 100 ms, so the label refreshes about ten times per
        // second.
        resendTimer = new CountDownTimer(30000L, 100) {
            @Override
            public void onTick(long l) {
                // The cast binds before the division, so milliseconds become whole seconds.
                // Example: 12345 gives 12, and 12 % 60 is still 12, shown as "12"; "%01d" adds no
                // padding.
                int i = (int) l / 1000;
                String timeLeft = String.format(Locale.ENGLISH, "%01d", i % 60);
                getResendButtonForTick(DfOtpActivity.this)
                        .setText(getString(R.string.resend_sms_in, timeLeft));
            }

            @Override
            public void onFinish() {
                // When the timer ends, the label changes to the resend text and the button is
                // enabled again.
                getResendButtonForFinish(DfOtpActivity.this)
                        .setText(getString(R.string.resend_code));
                resendButton.setEnabled(true);
            }
        };
        resendTimer.start();
    }

    @Override
    public DfErrorViewModel createViewModel() {
        return new ViewModelProvider(this).get(DfErrorViewModel.class);
    }

    public void showMaxAttemptsDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        // requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        );
        View view = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        View dimBackground = view.findViewById(R.id.cnt_main);
        // The dialog view is set up with 0f as its alpha argument; the show listener later raises
        // it to 0.6 and then 1.
        View dialogView = DialogUtils.setContentWithAlpha(dialog, view, R.id.v_dialog, 0f);

        // The entry animation is deferred until the dialog is actually shown, so it does not run
        // on views that are not yet attached.
        dialog.setOnShowListener(_dialog -> animateDialogShow(dimBackground, dialogView, _dialog));

        ((ImageView) dialog.findViewById(R.id.ic_info)).setImageResource(2131231824);
        ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(getString(R.string.error_onboard_max_otp_attempts));
        ((Button) dialog.findViewById(R.id.btn_confirm)).setVisibility(View.GONE);
        ((Button) dialog.findViewById(R.id.btn_cancel)).setText(getText(R.string.close));
        // The confirm button is hidden, so the cancel button, labelled close, is the dialog's only
        // way out.
        ViewUtils.setClickListener(dialog.findViewById(R.id.btn_cancel), v -> onCloseDialogClicked(dialog, v));
        dialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (ApiRequestTracker.getInstance() != null) {
            if (ApiRequestTracker.getInstance().getOperationName().equals("CustomerOnboarding")
                    || ApiRequestTracker.getInstance().getOperationId().equals("Onboarding Email")) {
                // The theme has to be set before super.onCreate so it applies to the views
                // inflated there.
                setTheme(R.style.Red);
            }
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Each of these three accessors returns the same resendButton field.
     */
    public static Button getResendButtonForState(DfOtpActivity dfOtpActivity) {
        return dfOtpActivity.resendButton;
    }

    public static Button getResendButtonForFinish(DfOtpActivity dfOtpActivity) {
        return dfOtpActivity.resendButton;
    }

    public static Button getResendButtonForTick(DfOtpActivity dfOtpActivity) {
        return dfOtpActivity.resendButton;
    }

    @Override
    public void setupViews() {
        userIdText = findViewById(R.id.tv_user_id);
        // otpInput and resendButton are inherited fields assigned here, so base-class code that
        // uses them needs setupViews to have run first.
        otpInput = findViewById(R.id.ti_otp);
        resendButton = findViewById(R.id.btn_resend);

        //Otp Progress view
        statusBar = findViewById(R.id.status_bar);
        headerText = findViewById(R.id.text_header);
        progressText = findViewById(R.id.text_view_progress);
        progressBar = findViewById(R.id.progress_bar);
        backButton2 = findViewById(R.id.image_back);
    }
}
