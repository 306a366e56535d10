/*
 * Runs the card scan screen: it receives tags through NFC foreground dispatch, hands them to
 * EfrRegNfcScanViewModel, and turns that view model's LiveData signals into states of one bottom
 * sheet or error sheets. onCreate builds the dispatch data, checks the adapter and starts a
 * 45-second watchdog timer, and onResume and onPause switch dispatch on and off. A tag arrives in
 * onNewIntent, which starts reading. Card data comes back through onDataReceived to readCard, and
 * the verification result comes back through onEidInfo to validateEid.
 */
package com.selmelor.dralerel.ui.efr.registration.nfc;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcF;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.binding.NfcRenderingBinding;
import app.constants.ViewUtils;
import app.core.CardProductManager;
import app.core.Validators;

import com.fenvabex.mnr.NFCReaderSDK;
import com.selmelor.dralerel.ui.DialogUtils;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.registration.FabEfrRegNfcScanActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import identity.report.VerificationResult;

import androidx.annotation.Nullable;

import java.util.Objects;

public class EfrRegNfcScanActivity<E extends BaseViewModel> extends FabEfrRegNfcScanActivity<EfrRegNfcScanViewModel> {
    public NfcRenderingBinding binding;
    public NfcAdapter nfcAdapter;
    public PendingIntent pendingIntent;
    public IntentFilter[] intentFilters;
    public String[][] techLists;
    public Tag nfcTag;
    public CountDownTimer timeoutTimer;
    /**
     * Guards startTimeout so at most one watchdog timer runs; while it is true, further starts do
     * nothing.
     */
    public boolean timerStarted = false;
    /**
     * Created once in onRegisterListeners and reused for the reading, success and error states.
     */
    public BottomSheetDialog sheetDialog;
    public TextView sheetHeader;
    public TextView sheetDescription;
    public ImageView sheetIcon;

    /**
     * Observer of scanInProgress: true restarts the watchdog, for example after the card is
     * removed, and false cancels it once a read is under way.
     */
    private void handleScanning(Boolean active) {
        if (active) {
            startTimeout();
        } else {
            cancelTimeout();
        }
    }

    /**
     * The data is passed to readCard only when a tag was delivered; otherwise nothing is read.
     */
    private void onDataReceived(String base64encoded) {
        onStop2();
        if (base64encoded != null && nfcTag != null) {
            viewModel.readCard(this, base64encoded);
        }
    }

    private void onRestartClicked() {
        viewModel.cancelReading();
    }

    /**
     * This is the end state. The message embeds a string resource picked by CardProductManager,
     * and the sheet's action cancels the flow through cancelReading rather than restarting the
     * timer.
     */
    private void onMaxFailure(Boolean fail) {
        if (fail) {
            dismissSheet();
            int featureAvailability = CardProductManager.getInstance(this).getNotEligibleMessageId();
            showBottomSheet(
                    R.drawable.cl_alert_error,
                    getString(R.string.sorry),
                    getString(R.string.efr_reg_nfc_max_failure, getString(featureAvailability)),
                    getString(R.string.close),
                    false,
                    false,
                    this::onRestartClicked
            );
        }
    }

    /**
     * While progress is visible, this shows the reading state, because the flag is inverted before
     * updateSheetState.
     */
    private void onSuccessChanged(Boolean success) {
        updateSheetState(!success);
    }

    private void onDismissRequested(Boolean dismiss) {
        dismissSheet();
    }

    private void onEidInfo(VerificationResult result) {
        viewModel.validateEid(result);
    }

    /**
     * Routing errors through handleError counts them, including the ID mismatches the view model
     * posts to its error LiveData.
     */
    private void onNfcError(EfrRegNfcScanViewModel.NFCError error) {
        viewModel.handleError(error);
    }

    /**
     * The error handlers below share one shape. Each dismisses the current sheet, then shows an
     * error sheet whose restart action restarts the 45-second watchdog.
     */
    private void onTryAgainLater(Boolean tryAgain) {
        if (tryAgain) {
            dismissSheet();
            showBottomSheet(
                    R.drawable.cl_alert_error,
                    getString(R.string.sorry),
                    getString(R.string.please_try_again_later),
                    getString(R.string.restart),
                    false,
                    false,
                    this::startTimeout
            );
        }
    }

    private void onEidMismatch(Boolean mismatch) {
        if (mismatch) {
            dismissSheet();
            showBottomSheet(
                    R.drawable.cl_alert_error,
                    getString(R.string.sorry),
                    getString(R.string.emirates_id_not_match),
                    getString(R.string.restart),
                    false,
                    false,
                    this::startTimeout
            );
        }
    }

    private void onReadError(Boolean failed) {
        if (failed) {
            dismissSheet();
            showBottomSheet(
                    R.drawable.cl_alert_error,
                    getString(R.string.sorry),
                    getString(R.string.problem_reading_id),
                    getString(R.string.restart),
                    false,
                    false,
                    this::startTimeout
            );
        }
    }

    private void onTimeoutError(Boolean timeout) {
        if (timeout) {
            dismissSheet();
            showBottomSheet(
                    R.drawable.cl_alert_error,
                    getString(R.string.sorry),
                    getString(R.string.efr_liveness_timeout_error),
                    getString(R.string.restart),
                    false,
                    false,
                    this::startTimeout
            );
        }
    }

    /**
     * This runs 2000 ms after the success state is shown, and the view model then reports
     * completion to its callback.
     */
    private void onSuccessFinish() {
        viewModel.completeReading();
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled while scanning
    }

    /**
     * Fades v from transparent to 0.8 alpha and keeps it there (setFillAfter). Meanwhile
     * contentView slides in from the bottom at 0.6 alpha and turns fully opaque when the slide
     * ends.
     */
    private void animateDialogIn(View v, View contentView, DialogInterface dialog) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, .8f);
        alphaAnimation.setDuration(mediumAnimTime);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);

        Animation contentAnimationIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        contentAnimationIn.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.setAlpha(1f);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                contentView.setAlpha(.6f);
            }
        });

        contentView.startAnimation(contentAnimationIn);
    }

    /**
     * The dialog is dismissed first. If no activity can handle the settings intent, the exception
     * is ignored and the user stays on this screen.
     */
    private void openNfcSettings(Dialog dialog) {
        dialog.dismiss();
        try {
            startActivity(Validators.nfcSettingsIntent());
        } catch (ActivityNotFoundException ignored) {
            // acceptable
        }
    }

    private void onSettingsClicked(Dialog d, View v) {
        runOnUiThread(() -> openNfcSettings(d));
    }

    private void onCancelClicked(View v) {
        viewModel.cancelReading();
    }

    /**
     * Creates the single bottom sheet and caches its text and icon views. The adapter fetched here
     * is null on a device without NFC, and every dispatch call checks for that.
     */
    @Override
    public void onRegisterListeners() {
        // Configure status bar for identity verification appearance
        binding.statusBar.icLogo.setVisibility(View.GONE);
        binding.statusBar.relProgressBar.setVisibility(View.INVISIBLE);
        binding.statusBar.textHeader.setText(getString(R.string.verify_your_id));

        sheetDialog = new BottomSheetDialog(this);
        sheetDialog.setContentView(R.layout.bottom_sheet_dialog);
        sheetHeader = sheetDialog.findViewById(R.id.tv_header);
        sheetDescription = sheetDialog.findViewById(R.id.tv_description);
        sheetIcon = sheetDialog.findViewById(R.id.header_icon);
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
    }

    /**
     * Builds the data that foreground dispatch needs. It must run before enableNfcDispatch in
     * onResume, which passes these fields on.
     */
    public final void initNfcDispatch() {
        // SINGLE_TOP delivers the tag intent to this running instance through onNewIntent instead
        // of starting a new copy of the screen.
        Intent nfcIntent = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_MUTABLE lets the system add the tag extras to this intent when it fires.
        pendingIntent = PendingIntent.getActivity(this, 0, nfcIntent, PendingIntent.FLAG_MUTABLE);
        intentFilters = new IntentFilter[]{
                new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)
        };
        techLists = new String[][]{{NfcF.class.getName()}};
    }

    public final void disableNfcDispatch() {
        try {
            if (nfcAdapter != null) {
                nfcAdapter.disableForegroundDispatch(this);
            }
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * Called from onResume, since dispatch can only be enabled while the activity is in the
     * foreground. A null adapter or an IllegalStateException leaves dispatch off without an error.
     */
    public final void enableNfcDispatch() {
        try {
            if (nfcAdapter != null) {
                nfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFilters, techLists);
            }
        } catch (IllegalStateException ignored) {

        }
    }

    /**
     * The getters create their LiveData lazily, so the instances subscribed here are the same ones
     * the view model posts to later.
     */
    @Override
    public void onInitData() {
        viewModel.getScanInProgress().observe(this, this::handleScanning);
        viewModel.getCardData().observe(this, this::onDataReceived);
        // An eidMatch of true shows the success sheet and schedules completion.
        viewModel.getEidMatch().observe(this, this::updateSheetState);
        viewModel.getProgressVisible().observe(this, this::onSuccessChanged);
        viewModel.getCancelState().observe(this, this::setSheetCancelable);
        viewModel.getDismissSignal().observe(this, this::onDismissRequested);
        viewModel.getEidInfo().observe(this, this::onEidInfo);
        viewModel.getNfcErrorLiveData().observe(this, this::onNfcError);
        viewModel.getGeneralError().observe(this, this::onTryAgainLater);
        viewModel.getEidMismatchError().observe(this, this::onEidMismatch);
        viewModel.getCardReadingError().observe(this, this::onReadError);
        viewModel.getSdkTimeout().observe(this, this::onTimeoutError);
        viewModel.getMaxFailure().observe(this, this::onMaxFailure);
    }

    @Override
    public EfrRegNfcScanViewModel createViewModel() {
        return new ViewModelProvider(this).get(EfrRegNfcScanViewModel.class);
    }

    /**
     * The adapter is checked on every intent, so if NFC is off the settings dialog appears each
     * time; otherwise the reader SDK is initialised.
     */
    public final void handleIntent(Intent nfcIntent) {
        if (nfcIntent != null) {
            nfcTag = nfcIntent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        }

        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter == null || !nfcAdapter.isEnabled()) {
            showNfcDisabledDialog();
        } else {
            viewModel.initReader(this);
        }
    }

    /**
     * The sheet's views are looked up again on each call. matched picks the success text and icon,
     * otherwise the reading and processing ones. The close button is hidden in both cases.
     */
    public final void updateSheetState(boolean matched) {
        if (sheetDialog != null) {
            sheetHeader = sheetDialog.findViewById(R.id.tv_header);
            sheetDescription = sheetDialog.findViewById(R.id.tv_description);
            sheetIcon = sheetDialog.findViewById(R.id.header_icon);
            sheetHeader.setText(getString(matched ? R.string.success : R.string.reading_id));
            sheetDescription.setText(getString(matched ? R.string.captured_successfully : R.string.processing_id));
            sheetIcon.setImageResource(matched ? R.drawable.cl_success : R.drawable.cl_nfc_scan);
            Button close = Objects.requireNonNull(sheetDialog.findViewById(R.id.btn_dialog));
            close.setVisibility(View.GONE);

            if (matched) {
                new Handler().postDelayed(this::onSuccessFinish, 2000);
            }

            // Nothing is shown while the activity is finishing. A sheet that is already showing is
            // updated in place.
            if (!isFinishing() && !sheetDialog.isShowing()) {
                sheetDialog.show();
            }
        }
    }

    /**
     * Each call builds a new dialog that offers NFC settings or cancelling the flow.
     */
    public final void showNfcDisabledDialog() {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        Window window = Objects.requireNonNull(dialog.getWindow());
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        View customDialog = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        View contentView = customDialog.findViewById(R.id.cnt_main);
        // The panel (v_dialog) starts fully transparent and slides in through animateDialogIn on show.
        View v = DialogUtils.setContentWithAlpha(dialog, customDialog, R.id.v_dialog, 0f);

        // The animation starts when the dialog is shown, not when it is built.
        dialog.setOnShowListener(d -> animateDialogIn(contentView, v, d));

        ImageView infoIcon = dialog.findViewById(R.id.ic_info);
        infoIcon.setImageResource(R.drawable.cl_info);

        TextView dialogMessage = dialog.findViewById(R.id.tv_dialog_message);
        dialogMessage.setText(getString(R.string.nfc_not_enabled));

        Button confirmButton = dialog.findViewById(R.id.btn_confirm);
        confirmButton.setText(getText(R.string.go_to_settings));
        ViewUtils.setClickListener(dialog.findViewById(R.id.btn_confirm), v1 -> onSettingsClicked(dialog, v1));

        Button cancelButton = dialog.findViewById(R.id.btn_cancel);
        cancelButton.setText(getText(R.string.close));
        ViewUtils.setClickListener(dialog.findViewById(R.id.btn_cancel), this::onCancelClicked);

        if (!isFinishing()) {
            dialog.show();
        }
    }

    // Reports an SDK timeout if no card is read within 45 seconds
    public final void startTimeout() {
        // Example: started in onCreate, onFinish fires 45,000 ms later unless scanInProgress
        // turning false or onDestroy cancels it first. onFinish clears the flag before reporting,
        // so a restart action can start a fresh timer.
        if (!timerStarted) {
            timerStarted = true;
            timeoutTimer = new CountDownTimer(45 * 1_000L, 1_000) {
                @Override
                public void onFinish() {
                    timerStarted = false;
                    // Going through handleError makes a timeout count toward the failure limit.
                    viewModel.handleError(EfrRegNfcScanViewModel.NFCError.SDK_TIME_OUT);
                }

                @Override
                public void onTick(long millisUntilFinished) {

                }
            }.start();
        }
    }

    public final void cancelTimeout() {
        if (timerStarted) {
            timeoutTimer.cancel();
            timerStarted = false;
        }
    }

    public final void dismissSheet() {
        if (sheetDialog != null && sheetDialog.isShowing()) {
            sheetDialog.dismiss();
            sheetDialog.cancel();
        }
    }

    public final void setSheetCancelable(boolean cancelable) {
        if (sheetDialog != null && sheetDialog.isShowing()) {
            sheetDialog.setCancelable(cancelable);
        }
    }

    /**
     * Order: the dispatch data exists before handleIntent and before onResume enables dispatch.
     * The watchdog starts immediately, so a user who never taps a card still reaches the timeout
     * sheet.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNfcDispatch();
        handleIntent(getIntent());
        startTimeout();
    }

    @Override
    public void onDestroy() {
        // Clearing the adapter turns later dispatch calls into no-ops. Cancelling the timer keeps
        // onFinish from reporting after destruction.
        super.onDestroy();
        nfcAdapter = null;
        cancelTimeout();
        NFCReaderSDK.INSTANCE.closeNFCReader();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        // setIntent keeps getIntent pointing at the latest tag intent. Reading starts only if that
        // intent carried a tag.
        setIntent(intent);
        if (nfcTag != null) {
            viewModel.startReadingTag(nfcTag);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        disableNfcDispatch();
    }

    @Override
    public void onResume() {
        super.onResume();
        enableNfcDispatch();
    }

    @Override
    public void setupViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nfc_rendering);
    }
}
