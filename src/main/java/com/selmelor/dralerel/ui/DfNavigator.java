/*
 * Supplies this app's screens and UI helpers to the shared ActivityNavigatorImpl. Each get...Class
 * override tells the base navigator which activity class to open for a step, mostly a Df or Efr
 * subclass of the expected base screen. The create... methods and getNavigator return a new
 * adapter, dialog builder or fragment on each call. showDialog builds a top-anchored error dialog.
 * Its dismissal calls the activity's onSetupExtra, as the two static callbacks and
 * DialogDismissListener also do.
 */
package com.selmelor.dralerel.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

import app.countrypicker.CountryPicker;
import app.window.DialogBuilder;

import com.selmelor.dralerel.ui.efr.registration.EfrRegOcrScanActivity;
import com.selmelor.dralerel.ui.efr.registration.liveness.EfrRegDeviceErrorActivity;
import com.selmelor.dralerel.ui.efr.registration.liveness.EfrRegLivenessActivity;
import com.selmelor.dralerel.ui.efr.registration.liveness.EfrRegLivenessConfirmedActivity;
import com.selmelor.dralerel.ui.efr.registration.nfc.EfrRegNfcGetReadyActivity;
import com.selmelor.dralerel.ui.efr.registration.nfc.EfrRegNfcScanActivity;
import com.selmelor.dralerel.ui.location.DfLocationsActivity;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.ActivityNavigatorImpl;
import com.bridenix.ui.AddCommentActivity;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.ChangeAliasActivity;
import com.bridenix.ui.ChangeCategoryActivity;
import com.bridenix.ui.HelpActivity;
import com.bridenix.ui.HomeTransaction;
import com.bridenix.ui.LocationsActivity;
import com.bridenix.ui.MessageFragment;
import com.bridenix.ui.TransactionLocationActivity;
import com.bridenix.ui.TransactionsDetailsAdapter;
import com.bridenix.ui.cardactivate.CardPinActivity;
import com.bridenix.ui.cardactivate.CardVerificationActivity;
import com.bridenix.ui.cardactivate.SuccessActivity;
import com.bridenix.ui.cardcredentials.CardCredentialsActivity;
import com.bridenix.ui.newpassword.NewPasswordActivity;
import com.bridenix.ui.otp.OtpActivity;
import com.bridenix.ui.otp.OtpOverlayActivity;
import com.bridenix.ui.registration.FabEfrRegDeviceErrorActivity;
import com.bridenix.ui.registration.FabEfrRegLivenessActivity;
import com.bridenix.ui.registration.FabEfrRegLivenessConfirmedActivity;
import com.bridenix.ui.registration.FabEfrRegNfcGetReadyActivity;
import com.bridenix.ui.registration.FabEfrRegNfcScanActivity;
import com.bridenix.ui.registration.FabEfrRegOcrScanActivity;
import com.bridenix.ui.resetpin.ResetPinActivity;
import com.bridenix.ui.resetpinsuccess.ResetPinSuccessActivity;
import com.bridenix.ui.resetsuccess.ResetSuccessActivity;
import com.bridenix.ui.sessionexpiry.SessionExpiryActivity;

import countrypicker.CountryCodePicker;

import java.util.List;

import app.list.SingleChoiceAdapter.ItemClickListener;
import app.list.SingleChoiceAdapter;
import app.list.ListItem;

import widgets.DfDialogBuilder;

public class DfNavigator extends ActivityNavigatorImpl {

    /**
     * Both static callbacks do what DialogDismissListener does: they call onSetupExtra on the
     * given activity.
     */
    public static void onDialogDismissed(BaseActivity activity, DialogInterface dialog) {
        activity.onSetupExtra();
    }

    public static void onDialogClosed(BaseActivity activity, DialogInterface dialog) {
        activity.onSetupExtra();
    }

    /**
     * The four screen mappings are login to DfSplashActivity, settings to DfLoginActivity, welcome
     * to DfEnableFingerprintActivity and home to DfWelcomeActivity; changing one changes where the
     * base navigator sends that step.
     */
    @Override
    public Class<?> getLoginClass() {
        return DfSplashActivity.class;
    }

    @Override
    public Class<?> getSettingsClass() {
        return DfLoginActivity.class;
    }

    @Override
    public Class<?> getWelcomeClass() {
        return DfEnableFingerprintActivity.class;
    }

    @Override
    public Class<?> getHomeClass() {
        return DfWelcomeActivity.class;
    }

    /**
     * Opens the country picker at once for the given code picker rather than storing it.
     */
    @Override
    public void inject(CountryCodePicker ccp) {
        CountryPicker.showCountryPicker(ccp);
    }

    /**
     * Each Class<? extends X> override must return X or a subclass of X, so a replacement screen
     * keeps the base screen's type.
     */
    @Override
    public Class<? extends OtpActivity> getOtpClass() {
        return DfOtpActivity.class;
    }

    @Override
    public Class<? extends CardVerificationActivity> getCardVerificationClass() {
        return DfCardVerificationActivity.class;
    }

    @Override
    public Class<? extends SuccessActivity> getSuccessClass() {
        return DfCardActivationSuccessActivity.class;
    }

    @Override
    public Class<? extends ResetPinActivity> getResetPinClass() {
        return DfResetPinActivity.class;
    }

    @Override
    public Class<? extends ResetPinSuccessActivity> getResetPinSuccessClass() {
        return DfResetPinSuccessActivity.class;
    }

    @Override
    public Class<? extends ResetSuccessActivity> getResetSuccessClass() {
        return DfResetSuccessActivity.class;
    }

    /**
     * Uses the plain SingleChoiceAdapter, not a Df subclass, and builds a new instance on each
     * call.
     */
    @Override
    public SingleChoiceAdapter createDataSource(Context context, List<ListItem> items, ItemClickListener clickListener) {
        return new SingleChoiceAdapter(context, items, clickListener);
    }

    /**
     * Each call wraps the activity in a new DfDialogBuilder.
     */
    @Override
    public DialogBuilder createPresenter(BaseActivity activity) {
        return new DfDialogBuilder(activity);
    }

    @Override
    public Class<? extends TransactionLocationActivity> getTransactionLocationClass() {
        return DfTransactionLocationActivity.class;
    }

    @Override
    public Class<? extends NewPasswordActivity> getNewPasswordClass() {
        return DfNewPasswordActivity.class;
    }

    @Override
    public Class<? extends HelpActivity> getHelpClass() {
        return DfHelpActivity.class;
    }

    @Override
    public Class<? extends OtpOverlayActivity> getOtpOverlayClass() {
        return DfOtpOverlayActivity.class;
    }

    @Override
    public Class<? extends ChangeCategoryActivity> getChangeCategoryClass() {
        return DfChangeCategoryActivity.class;
    }

    @Override
    public Class<? extends AddCommentActivity> getAddCommentClass() {
        return DfAddCommentActivity.class;
    }

    @Override
    public Class<? extends ChangeAliasActivity> getChangeAliasClass() {
        return DfChangeAliasActivity.class;
    }

    @Override
    public Class<? extends CardPinActivity> getCardPinClass() {
        return DfCardPinActivity.class;
    }

    @Override
    public Class<? extends LocationsActivity> getLocationsClass() {
        return DfLocationsActivity.class;
    }

    /**
     * Returns a new FingerprintFragment on each call, so the base navigator's message fragment is
     * the fingerprint screen.
     */
    @Override
    public MessageFragment getNavigator() {
        return new FingerprintFragment();
    }

    @Override
    public void showDialog(BaseActivity activity, String subtitle, String title) {

        final Dialog myDialog = new Dialog(activity, R.style.FloatingDialogTheme);
        // A back press or an outside touch cancels the dialog, and a cancel also dismisses it, so
        // DialogDismissListener runs onSetupExtra in every case.
        myDialog.setCancelable(true);
        myDialog.setCanceledOnTouchOutside(true);
        myDialog.setOnDismissListener(new DialogDismissListener(activity));
        // setContentView must come before findViewById, because the dialog can only find tv_error
        // once this layout is in its window.
        myDialog.setContentView(R.layout.dialog_error);
        // Anchors the dialog window to the top edge of the screen.
        myDialog.getWindow().setGravity(Gravity.TOP);

        TextView tvError = (TextView) myDialog.findViewById(R.id.tv_error);
        // The title text fills the tv_error label of dialog_error.
        tvError.setText(title);

        // show() comes last so the text is set before the dialog appears.
        myDialog.show();
    }

    @Override
    public Class<? extends SessionExpiryActivity> getSessionExpiryClass() {
        return DfSessionExpiryActivity.class;
    }

    /**
     * Returns the base CardCredentialsActivity itself, so this step uses the shared screen
     * unchanged.
     */
    @Override
    public Class<? extends CardCredentialsActivity> getCardCredentialsClass() {
        return CardCredentialsActivity.class;
    }

    /**
     * Each call builds a new DfTransactionsDetailsAdapter over the list passed in.
     */
    @Override
    public TransactionsDetailsAdapter createTransactionsDetailsAdapter(List<HomeTransaction> transactions) {
        return new DfTransactionsDetailsAdapter(transactions);
    }

    /**
     * The Fab registration steps (OCR scan, NFC get-ready and scan, device error, liveness and its
     * confirmation) each map to the matching Efr activity of this app.
     */
    @Override
    public Class<? extends FabEfrRegOcrScanActivity> getFabEfrRegOcrScanClass() {
        return EfrRegOcrScanActivity.class;
    }

    @Override
    public Class<? extends FabEfrRegNfcScanActivity> getFabEfrRegNfcScanClass() {
        return EfrRegNfcScanActivity.class;
    }

    @Override
    public Class<? extends FabEfrRegNfcGetReadyActivity> getFabEfrRegNfcGetReadyClass() {
        return EfrRegNfcGetReadyActivity.class;
    }

    @Override
    public Class<? extends FabEfrRegDeviceErrorActivity> getFabEfrRegDeviceErrorClass() {
        return EfrRegDeviceErrorActivity.class;
    }

    @Override
    public Class<? extends FabEfrRegLivenessActivity> getFabEfrRegLivenessClass() {
        return EfrRegLivenessActivity.class;
    }

    @Override
    public Class<? extends FabEfrRegLivenessConfirmedActivity> getFabEfrRegLivenessConfirmedClass() {
        return EfrRegLivenessConfirmedActivity.class;
    }
}
