/*
 * One-time-code entry screen that submits the code automatically once six characters are in the
 * input. View-model LiveData drive the sent-to text, input enablement, errors and clear requests,
 * and each reset trigger restarts two CountDownTimers: a five-minute progress bar and a
 * thirty-second lock on the resend button. While the activity is started, a local broadcast can
 * fill the input, which then goes through the same six-character watcher. Both timers are
 * cancelled on destroy, and finishScreen also clears the AppRegistry confirm subcomponent.
 */
package com.bridenix.ui.otp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.OtpEditText;
import com.bridenix.ui.comp.SimpleTextWatcher;

import app.otp.OtpViewModel;

import java.util.Locale;

import app.core2.KeyboardUtils;
import app.constants.ViewUtils;
import app.di.AppRegistry;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class OtpActivity<VM extends OtpViewModel> extends BaseActivity<VM> {

    public ProgressBar timerProgress;
    public TextView sentToText;
    public TextView mobileText;
    public OtpEditText otpInput;
    public Button resendButton;
    /**
     * Kept so startCountdown and onDestroy can cancel the running timers; a restart replaces both.
     */
    public CountDownTimer progressTimer;
    public CountDownTimer resendTimer;

    /**
     * Ensures the input takes focus only on the first onResume of this instance.
     */
    public boolean hasRequestedFocus = false;

    @Override
    public String getTitleString() {
        return "";
    }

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
     * Only marks the input; startCountdown calls clearIfPending on it first thing.
     */
    private void clearOtp(Void v) {
        otpInput.markPendingClear();
    }

    /**
     * Emptying the input first leaves length 0, so the watcher does not submit the old code while
     * a new one is requested.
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
                        // Exactly six characters submits and hides the keyboard; five or seven do
                        // nothing, and codes set by otpReceiver pass through here too.
                        if (s.length() == 6) {
                            ((OtpViewModel) getViewModel(OtpActivity.this)).submitOtp(s.toString());
                            KeyboardUtils.hideKeyboard(OtpActivity.this);
                        }
                    }
                }
        );
        ViewUtils.setClickListener(resendButton,this::onResendClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.otp_layout;
    }

    public void startCountdown() {
        otpInput.clearIfPending();
        resendButton.setEnabled(false);
        timerProgress.setProgress(100);
        if(progressTimer != null)
            progressTimer.cancel();

        progressTimer = new CountDownTimer(300000L, 100L) {
            public void onTick(long millisUntilFinished) {
                // Remaining time maps linearly to 0..100: with 150000 ms left, 150000 * 100 /
                // 300000 = 50.
                int progress = (int) (millisUntilFinished * 100L / 300000L);
                getTimerProgress(OtpActivity.this).setProgress(progress);
            }

            public void onFinish() {
                // Ticks come every 100 ms, so the last one can leave a small value; onFinish
                // forces the bar to 0.
                getTimerProgress(OtpActivity.this).setProgress(0);
            }
        }.start();

        if(resendTimer != null)
            resendTimer.cancel();

        resendTimer = new CountDownTimer(30000L, 100L) {
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division, which truncates: 29950 ms gives 29 seconds
                // and the text 0:29. Locale.ENGLISH keeps the digits ASCII on any device.
                int secondsLeft = (int) millisUntilFinished / 1000;

                String timeText = String.format(Locale.ENGLISH, "%01d:%02d",
                        secondsLeft / 60, secondsLeft % 60);
                resendButton.setTextColor(getColor(R.color.otp_resend_countdown));
                resendButton.setText(getString(R.string.resend_otp, timeText));
            }

            // After thirty seconds the button gets its normal label and colour and becomes
            // clickable again.
            public void onFinish() {
                resendButton.setText(getString(R.string.Otp_Resend));
                resendButton.setTextColor(getColor(R.color.otp_resend_enabled));
                resendButton.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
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

    public static ProgressBar getTimerProgress(OtpActivity activity){
        return activity.timerProgress;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so codes broadcast while the screen is
        // stopped are not delivered here.
        LocalBroadcastManager.getInstance(this).registerReceiver(otpReceiver, new IntentFilter("isam.otp"));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(otpReceiver);
    }

    @Override
    public void onDestroy() {
        // Cancelling both timers stops their callbacks from touching views after the activity is
        // gone.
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
        // The provider scopes an OtpViewModel to this activity; the unchecked cast to VM is why
        // the warning is suppressed.
        return  (VM) new ViewModelProvider(this).get(OtpViewModel.class);
    }



    @Override
    public void finishScreen() {
        finish();
        AppRegistry.setConfirmSubcomponent(null);
    }

    public static BaseViewModel getViewModel(OtpActivity activity){    return activity.viewModel;  }

    @Override
    public void setupViews() {
        timerProgress = findViewById(R.id.progress_timer);
        sentToText = findViewById(R.id.tv_sent_to_mobile);
        mobileText = findViewById(R.id.tv_user_mobile);
        otpInput = findViewById(R.id.et_otp_input);
        resendButton = findViewById(R.id.btn_resend_otp);

    }
}
