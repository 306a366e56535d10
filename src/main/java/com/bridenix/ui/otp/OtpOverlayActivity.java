/*
 * Overlay variant of the one-time-code screen: the same code entry, countdowns and broadcast
 * fill-in run on a NoTransitionActivity drawn over a dimmed background. onRegisterListeners looks
 * up the background and content views, fades the background to 0.8 alpha, slides the content up
 * and makes the status bar translucent. View-model LiveData drive the sent-to text, enablement,
 * errors and clear requests; a six-character entry submits automatically, and each reset trigger
 * restarts the five-minute progress timer and the thirty-second resend lock. Timers are cancelled
 * on destroy, and finishScreen clears the AppRegistry confirm subcomponent after finishing.
 */
package com.bridenix.ui.otp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.R;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.OtpEditText;
import com.bridenix.ui.comp.SimpleTextWatcher;
import com.bridenix.ui.NoTransitionActivity;

import app.otp.OtpViewModel;

import java.util.Locale;

import app.core2.KeyboardUtils;
import app.constants.ViewUtils;
import app.di.AppRegistry;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class OtpOverlayActivity<VM extends OtpViewModel> extends NoTransitionActivity<VM> {

    public ProgressBar timerProgress;
    public TextView sentToText;
    public TextView mobileText;
    public OtpEditText otpInput;
    public Button resendButton;
    /**
     * Looked up in onRegisterListeners rather than setupViews, so both stay null until that runs.
     */
    public View backgroundView;
    public View contentView;

    public CountDownTimer progressTimer;
    public CountDownTimer resendTimer;

    /**
     * Set after the first focus request so later resumes leave focus alone.
     */
    public boolean hasRequestedFocus = false;

    private void showSentTo(String msg) {
        sentToText.setText(getString(R.string.sent_otp_to));
        mobileText.setText(msg);
    }

    private void onRestartTimer(Void v){
        startCountdown();
    }

    private void setOtpEnabled(Boolean enabled){
        otpInput.setEnabled(enabled);
    }

    private void setOtpError(String err){
        otpInput.setError(err);
    }

    /**
     * Just marks the input; the clearing happens in clearIfPending at the start of the next
     * startCountdown.
     */
    private void clearOtp(Void v) {
        otpInput.markPendingClear();
    }

    /**
     * Setting empty text fires the watcher at length 0, which submits nothing, before the view
     * model resends.
     */
    private void onResendClick(View v) {
        otpInput.setText("");
        viewModel.resendOtp();
    }

    @Override
    public void onInitData() {
        viewModel.getPhoneNumberText().observe(this, s -> showSentTo(s));
        viewModel.getResetTrigger().observe(this, this::onRestartTimer);
        viewModel.getResendEnabled().observe(this, this::setOtpEnabled);
        viewModel.getErrorMessage().observe(this, this::setOtpError);
        viewModel.getClearOtpEvent().observe(this, this::clearOtp);
    }

    @Override
    public void onInitObservers() {

        otpInput.addTextChangedListener(
                new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Submission needs exactly six characters; text set by otpReceiver
                        // triggers it the same way as typing.
                        if (s.length() == 6) {
                            ((OtpViewModel) getViewModel(OtpOverlayActivity.this)).submitOtp(s.toString());
                            KeyboardUtils.hideKeyboard(OtpOverlayActivity.this);
                        }
                    }
                }
        );
        ViewUtils.setClickListener(resendButton,this::onResendClick);
    }

    @Override
    public void onRegisterListeners() {
        backgroundView = findViewById(R.id.overlayBackground);
        contentView = findViewById(R.id.content);

        // Fade in background
        AlphaAnimation fadeIn = new AlphaAnimation(0, 0.8f);
        // Uses mediumAnimTime; fillAfter keeps the 0.8 dim after the fade instead of snapping
        // back.
        fadeIn.setDuration(mediumAnimTime);
        fadeIn.setFillAfter(true);
        backgroundView.startAnimation(fadeIn);

        // Animate content in
        android.view.animation.Animation slideUp =
                AnimationUtils.loadAnimation(this, R.anim.slide_up);
        // Loaded from the slide_up resource and started at the same time as the background fade.
        contentView.startAnimation(slideUp);

        // Translucent status bar
        getWindow().setFlags(
                android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.otp_layout_overlay;
    }

    /**
     * Restarts both timers from scratch: any pending clear is applied, resend is locked, the bar
     * is full, and previous timers are cancelled before their replacements start.
     */
    public void startCountdown() {
        otpInput.clearIfPending();
        resendButton.setEnabled(false);
        timerProgress.setProgress(100);
        if(progressTimer != null)
            progressTimer.cancel();

        progressTimer = new CountDownTimer(300000L, 100L) {
            public void onTick(long millisUntilFinished) {
                // Example: 60000 ms left gives 60000 * 100 / 300000 = 20 percent.
                int progress = (int) (millisUntilFinished * 100L / 300000L);
                getTimerProgress(OtpOverlayActivity.this).setProgress(progress);
            }

            public void onFinish() {
                // The last 100 ms tick may not reach 0, so the finish callback sets it.
                getTimerProgress(OtpOverlayActivity.this).setProgress(0);
            }
        }.start();

        if(resendTimer != null)
            resendTimer.cancel();

        resendTimer = new CountDownTimer(30000L, 100L) {
            public void onTick(long millisUntilFinished) {
                // (int) binds before / 1000, so the value truncates: 12500 ms shows 0:12.
                int secondsLeft = (int) millisUntilFinished / 1000;

                String timeText = String.format(Locale.ENGLISH, "%01d:%02d",
                        secondsLeft / 60, secondsLeft % 60);
                resendButton.setTextColor(getColor(R.color.otp_resend_countdown));
                resendButton.setText(getString(R.string.resend_otp, timeText));
            }

            public void onFinish() {
                resendButton.setText(getString(R.string.Otp_Resend));
                resendButton.setTextColor(getColor(R.color.otp_resend_enabled));
                // Resend becomes clickable only here, thirty seconds after the last
                // startCountdown.
                resendButton.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the overlay itself.
        viewModel.cancelPending();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hasRequestedFocus && otpInput != null) {
            otpInput.requestFocus();
            hasRequestedFocus = true;
        }
    }

    public static ProgressBar getTimerProgress(OtpOverlayActivity activity){
        return activity.timerProgress;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listens only between onStart and onStop; broadcasts sent while stopped are missed.
        LocalBroadcastManager.getInstance(this).registerReceiver(otpReceiver, new IntentFilter("isam.otp"));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(otpReceiver);
    }

    @Override
    public void onDestroy() {
        // Stops timer callbacks from reaching views after destroy.
        if (progressTimer != null)
            progressTimer.cancel();
        if (resendTimer != null)
            resendTimer.cancel();
        super.onDestroy();
    }

    public BroadcastReceiver otpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            otpInput.setText(intent.getStringExtra("otp"));
        }
    };

    @SuppressWarnings("unchecked")
    @Override
    public VM createViewModel() {
        // The unchecked cast is why the warning is suppressed; the provider builds an OtpViewModel
        // scoped to this activity.
        return  (VM) new ViewModelProvider(this).get(OtpViewModel.class);
    }



    @Override
    public void finishScreen() {
        finish();
        AppRegistry.setConfirmSubcomponent(null);
    }

    public static BaseViewModel getViewModel(OtpOverlayActivity activity){    return activity.viewModel;  }

    @Override
    public void setupViews() {
        timerProgress = findViewById(R.id.progress_timer);
        sentToText = findViewById(R.id.tv_sent_to_mobile);
        mobileText = findViewById(R.id.tv_user_mobile);
        otpInput = findViewById(R.id.et_otp_input);
        resendButton = findViewById(R.id.btn_resend_otp);
    }
}
