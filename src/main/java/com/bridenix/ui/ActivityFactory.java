/*
 * Lets UI code find which Activity class to launch for each screen, and get adapters, dialog
 * helpers, navigation and analytics objects, without depending on concrete implementations. Most
 * methods return a Class object, bounded by a base screen type where one is known, so callers can
 * build intents against it. A few build objects from their arguments or act on a given view or
 * activity. Implementations reach screens through injection, as the HelpActivity injector in this
 * package shows.
 */
package com.bridenix.ui;

import android.content.Context;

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
import com.bridenix.ui.transferamount.TransferAmountActivity;

import java.util.List;

import app.flow2.AnalyticsHolder;
import countrypicker.CountryCodePicker;
import app.window.DialogBuilder;
import app.list.SingleChoiceAdapter.ItemClickListener;
import app.list.SingleChoiceAdapter;
import app.list.ListItem;

public interface ActivityFactory {

    /**
     * The login, settings, home and welcome getters return an unbounded Class, so callers cannot
     * rely on any particular base type for those screens.
     */
    Class<?> getLoginClass();

    Class<?> getSettingsClass();

    Class<?> getHomeClass();

    Class<? extends AddCommentActivity> getAddCommentClass();

    Class<? extends LocationsActivity> getLocationsClass();

    Class<? extends CardPinActivity> getCardPinClass();

    Class<? extends ChangeCategoryActivity> getChangeCategoryClass();

    Class<? extends HelpActivity> getHelpClass();

    Class<? extends ChangeAliasActivity> getChangeAliasClass();

    Class<?> getWelcomeClass();

    Class<? extends TransactionLocationActivity> getTransactionLocationClass();

    Class<? extends CardCredentialsActivity> getCardCredentialsClass();

    /**
     * Unlike the class getters, this acts on the given picker and returns nothing; what it sets on
     * the picker is up to the implementation.
     */
    void inject(CountryCodePicker countryCodePicker);

    Class<? extends OtpActivity> getOtpClass();
    Class<? extends NewPasswordActivity> getNewPasswordClass();
    Class<? extends ResetSuccessActivity> getResetSuccessClass();
    Class<? extends OtpOverlayActivity> getOtpOverlayClass();

    Class<? extends SessionExpiryActivity> getSessionExpiryClass();
    Class<? extends TransferAmountActivity> getTransferAmountClass();
    Class<? extends CardVerificationActivity> getCardVerificationClass();
    Class<? extends SuccessActivity> getSuccessClass();
    Class<? extends ResetPinActivity> getResetPinClass();
    Class<? extends ResetPinSuccessActivity> getResetPinSuccessClass();

    /**
     * Each FabEfrReg getter returns a class bounded by the screen class of the same name, so the
     * caller gets a type-checked launch target.
     */
    Class<? extends FabEfrRegLivenessActivity> getFabEfrRegLivenessClass();

    /**
     * Shows a dialog over the given activity with the given title and message; it returns nothing,
     * so any user response is handled inside the implementation.
     */
    void showDialog(BaseActivity activity, String title, String message);

    Class<? extends FabEfrRegLivenessConfirmedActivity> getFabEfrRegLivenessConfirmedClass();
    Class<? extends FabEfrRegNfcGetReadyActivity> getFabEfrRegNfcGetReadyClass();
    Class<? extends FabEfrRegNfcScanActivity> getFabEfrRegNfcScanClass();
    Class<? extends FabEfrRegOcrScanActivity> getFabEfrRegOcrScanClass();
    Class<? extends FabEfrRegDeviceErrorActivity> getFabEfrRegDeviceErrorClass();


    TransactionsDetailsAdapter createTransactionsDetailsAdapter(List<HomeTransaction> transactions);

    /**
     * Builds a single-choice list adapter from the context, items and click listener; the listener
     * receives the item clicks.
     */
    SingleChoiceAdapter createDataSource(Context context, List<ListItem> list, ItemClickListener listener);

    DialogBuilder createPresenter(BaseActivity activity);

    MessageFragment getNavigator();

    AnalyticsHolder getAnalytics();
}
