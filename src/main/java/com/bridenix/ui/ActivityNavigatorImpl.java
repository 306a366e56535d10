/*
 * Implements ActivityFactory as a stateless lookup. Most methods return a fixed Activity class
 * literal for a screen role. The rest build a fresh helper object (a fragment, dialog or adapter)
 * or hand off to a static helper. The class has no fields, so calls can come in any order, and
 * each class lookup gives the same answer every time. Callers receive Class objects rather than
 * instances, so the concrete screen for each role is decided here alone, and swapping a screen
 * means changing one return.
 */
package com.bridenix.ui;

import android.content.Context;

import com.bridenix.AppResources;
import com.bridenix.ui.cardactivate.CardPinActivity;
import com.bridenix.ui.cardactivate.CardVerificationActivity;
import com.bridenix.ui.cardactivate.SuccessActivity;
import com.bridenix.ui.cardcredentials.CardCredentialsActivity;
import com.bridenix.ui.comp.SplashDialog;
import com.bridenix.ui.enablefingerprint.EnableFingerprintActivity;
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
import com.bridenix.ui.splash.SplashActivity;
import com.bridenix.ui.transferamount.TransferAmountActivity;
import com.bridenix.ui.welcome.AbstractWelcomeActivity;

import androidx.appcompat.view.ContextThemeWrapper;

import app.flow2.AnalyticsHolder;

import app.login.di.LoginActivity;
import app.window.DialogBuilder;
import app.window.TouchAwareDialogBuilder;

import countrypicker.CountryCodePicker;
import countrypicker.CountryPickerHelper;

import java.util.List;

import app.list.SingleChoiceAdapter.ItemClickListener;
import app.list.SingleChoiceAdapter;
import app.list.ListItem;

/**
 * With no constructor arguments and no fields, a single instance can serve every caller, since
 * nothing here depends on earlier calls.
 */
public class ActivityNavigatorImpl implements ActivityFactory {

    @Override
    public MessageFragment getNavigator() {
        // Builds a new MessageFragment on every call; nothing is cached, so each caller owns the
        // instance it gets.
        return new MessageFragment<>();
    }

    @Override
    public void showDialog(BaseActivity activity, String title, String message) {
        // The activity is used twice: wrapped in a ContextThemeWrapper so the dialog takes
        // AppResources.Style.dialogTheme, and passed on its own as the builder's second argument.
        new TouchAwareDialogBuilder(new ContextThemeWrapper(activity, AppResources.Style.dialogTheme), activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(AppResources.StringRes.positiveButton, (dialog, which) -> {
                    // onSetupExtra runs on the same activity before the dialog is dismissed, so
                    // the activity's follow-up work starts while the dialog is still on screen.
                    activity.onSetupExtra();
                    dialog.dismiss();
                }).setCancelable(false)
                .show();
    }

    @Override
    public Class<?> getWelcomeClass() {
        // Each role getter below returns a fixed class literal, and callers get exactly that
        // class, for instance SplashActivity from getLoginClass and LoginActivity from
        // getSettingsClass.
        return EnableFingerprintActivity.class;
    }

    @Override
    public Class<?> getHomeClass() {
        return AbstractWelcomeActivity.class;
    }

    @Override
    public Class<?> getLoginClass() {
        return SplashActivity.class;
    }

    @Override
    public Class<?> getSettingsClass() {
        return LoginActivity.class;
    }

    /**
     * The bounded wildcard return type lets an overriding factory return a subclass of
     * TransactionLocationActivity while callers still see that type; this implementation returns
     * the base class itself.
     */
    @Override
    public Class<? extends TransactionLocationActivity> getTransactionLocationClass() {
        return TransactionLocationActivity.class;
    }

    @Override
    public Class<? extends AddCommentActivity> getAddCommentClass() {
        return AddCommentActivity.class;
    }

    @Override
    public Class<? extends ChangeCategoryActivity> getChangeCategoryClass() {
        return ChangeCategoryActivity.class;
    }

    @Override
    public Class<? extends ChangeAliasActivity> getChangeAliasClass() {
        return ChangeAliasActivity.class;
    }

    @Override
    public Class<? extends HelpActivity> getHelpClass() {
        return HelpActivity.class;
    }

    /**
     * The registration getters from here on each return one registration screen's own class, in
     * the same wildcard form as above.
     */
    @Override
    public Class<? extends FabEfrRegDeviceErrorActivity> getFabEfrRegDeviceErrorClass() {
        return FabEfrRegDeviceErrorActivity.class;
    }

    @Override
    public Class<? extends FabEfrRegLivenessConfirmedActivity> getFabEfrRegLivenessConfirmedClass() {
        return FabEfrRegLivenessConfirmedActivity.class;
    }

    @Override
    public Class<? extends FabEfrRegLivenessActivity> getFabEfrRegLivenessClass() {
        return FabEfrRegLivenessActivity.class;
    }

    @Override
    public Class<? extends FabEfrRegNfcScanActivity> getFabEfrRegNfcScanClass() {
        return FabEfrRegNfcScanActivity.class;
    }

    @Override
    public Class<? extends FabEfrRegNfcGetReadyActivity> getFabEfrRegNfcGetReadyClass() {
        return FabEfrRegNfcGetReadyActivity.class;
    }

    @Override
    public Class<? extends FabEfrRegOcrScanActivity> getFabEfrRegOcrScanClass() {
        return FabEfrRegOcrScanActivity.class;
    }

    @Override
    public AnalyticsHolder getAnalytics() {
        // Hands back what AnalyticsHolder.getInstance() returns instead of building an analytics
        // object here.
        return AnalyticsHolder.getInstance();
    }

    @Override
    public DialogBuilder createPresenter(BaseActivity activity) {
        // Creates a new SplashDialog bound to the given activity on each call and returns it as a
        // DialogBuilder.
        return new SplashDialog(activity);
    }

    @Override
    public Class<? extends CardCredentialsActivity> getCardCredentialsClass() {
        return CardCredentialsActivity.class;
    }

    @Override
    public Class<? extends SuccessActivity> getSuccessClass() {
        return SuccessActivity.class;
    }

    @Override
    public Class<? extends TransferAmountActivity> getTransferAmountClass() {
        return TransferAmountActivity.class;
    }

    @Override
    public SingleChoiceAdapter createDataSource(Context context, List<ListItem> dropDowns, ItemClickListener clickListener) {
        // Passes the context, items and click listener straight to a new SingleChoiceAdapter on
        // every call.
        return new SingleChoiceAdapter(context, dropDowns, clickListener);
    }

    @Override
    public void inject(CountryCodePicker view) {
        // Stores nothing; it only calls CountryPickerHelper.showDialog with the given picker view.
        CountryPickerHelper.showDialog(view);
    }

    @Override
    public TransactionsDetailsAdapter createTransactionsDetailsAdapter(List<HomeTransaction> transactions) {
        // Each call wraps the given transactions in a new TransactionsDetailsAdapter.
        return new TransactionsDetailsAdapter(transactions);
    }

    @Override
    public Class<? extends LocationsActivity> getLocationsClass() {
        return LocationsActivity.class;
    }

    @Override
    public Class<? extends CardVerificationActivity> getCardVerificationClass() {
        return CardVerificationActivity.class;
    }

    @Override
    public Class<? extends CardPinActivity> getCardPinClass() {
        return CardPinActivity.class;
    }

    @Override
    public Class<? extends NewPasswordActivity> getNewPasswordClass() {
        return NewPasswordActivity.class;
    }

    @Override
    public Class<? extends OtpActivity> getOtpClass() {
        return OtpActivity.class;
    }

    @Override
    public Class<? extends OtpOverlayActivity> getOtpOverlayClass() {
        return OtpOverlayActivity.class;
    }

    @Override
    public Class<? extends ResetPinSuccessActivity> getResetPinSuccessClass() {
        return ResetPinSuccessActivity.class;
    }

    @Override
    public Class<? extends ResetPinActivity> getResetPinClass() {
        return ResetPinActivity.class;
    }

    @Override
    public Class<? extends ResetSuccessActivity> getResetSuccessClass() {
        return ResetSuccessActivity.class;
    }

    @Override
    public Class<? extends SessionExpiryActivity> getSessionExpiryClass() {
        return SessionExpiryActivity.class;
    }
}
