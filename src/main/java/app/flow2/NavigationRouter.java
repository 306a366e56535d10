/*
 * Routes navigation requests, keyed by a step class, to Android screens, and tracks which
 * activities are live so the current one can supply the title, back-button state and recreation.
 * Lifecycle callbacks registered in the constructor keep currentActivity, activity, title and the
 * activities set up to date as screens resume, pause, stop, save state or are destroyed. navigate
 * maps each step class to one target activity plus intent flags or extras, and hands it to helpers
 * inherited from ActivityHolder. create and createWith pass through find. Methods that read
 * currentActivity need a LabelProvider screen to have resumed first.
 */
package app.flow2;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.quavaza.NewQuavaZaActivity;

import app.payment.LabelProvider;
import app.payment.ProgressErrorView;
import app.payment.SettingsSource;

import com.bridenix.contract.flow.SolroTix;
import com.bridenix.ui.ActivityFactory;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.addbillsuccess.AddBillSuccessActivity;
import com.bridenix.ui.evrafen.EditAliasActivity;
import com.bridenix.ui.bendelete.DeleteBeneficiaryActivity;
import com.bridenix.ui.bendetails.BeneficiaryDetailsActivity;
import com.bridenix.ui.beneficiaries.BeneficiariesActivity;
import com.bridenix.ui.billdetails.BillDetailsActivity;
import com.bridenix.ui.billercat.BillerCategoriesActivity;
import com.bridenix.ui.billernew.NewBillerDetailsActivity;
import com.bridenix.ui.billers.BillersActivity;
import com.bridenix.ui.billpayment.PaymentDetailsActivity;
import com.bridenix.ui.dordedor.BillPaymentSuccessActivity;
import com.bridenix.ui.bills.BillsActivity;
import com.bridenix.ui.confirmrefund.ConfirmRefundActivity;
import com.bridenix.ui.confirmtransfer.ConfirmTransferActivity;
import com.bridenix.ui.creditcardpayment.CreditCardPaymentActivity;
import com.bridenix.ui.managebeneficiary.NewBeneficiaryDetailsActivity;
import com.bridenix.ui.prepaidcardpayment.PrePaidCardPaymentActivity;
import com.bridenix.ui.reissuecard.CardReissueActivity;
import com.bridenix.ui.reissuecardsuccess.CardReissueSuccessActivity;
import com.bridenix.ui.settings.SettingsActivity;
import com.bridenix.ui.splash.SplashActivity;
import com.bridenix.ui.tnc.TermsConditionActivity;
import com.bridenix.ui.transfer.TransferBeneficiariesActivity;
import com.bridenix.ui.transfersuccess.TransferSuccessActivity;
import com.bridenix.ui.webpayment.WebPaymentActivity;

import java.util.HashSet;
import java.util.Set;

import app.view.AddressListViews;
import app.view.BeneficiaryViews;
import app.view.BeneficiaryListViews;
import app.view.BillListViews;
import app.view.BillViews;
import app.view.CardViews;
import app.view.ConfirmViews;
import app.view.DeviceViews;
import app.view.DialogViews;
import app.view.ErrorViews;
import app.view.LanguageViews;
import app.view.LocationViews;
import app.view.LoginViews;
import app.view.PaymentViews;
import app.view.PhoneViews;
import app.view.ViewContracts;
import app.view.SettingsViews;
import app.view.SwitchViews;
import app.view.TransactionViews;
import app.view.TransferViews;
import app.view.UpdateViews;
import app.view.WelcomeViews;

import app.navigation.NavigationTarget;
import app.navigation.Navigator;

import app.billpayment.callback.BeneficiaryContracts;
import app.billpayment.callback.BillPaymentContracts;
import app.billpayment.callback.ConfirmContracts;
import app.billpayment.callback.CountryContracts;
import app.billpayment.callback.TransferContracts;
import app.billpayment.callback.ReceiptContracts;
import app.billpayment.callback.ValidationContracts;

import app.activity.ActivityHolder;

import billpay.contract.BeneficiaryContract;
import billpay.contract.BillContract;
import billpay.contract.BillPayContract;
import billpay.contract.PaymentContract;

/**
 * The router is both its own lifecycle listener and the observer handed to each resumed screen's
 * observeResult, so title changes on resume and again whenever that screen emits a value.
 */
public abstract class NavigationRouter extends ActivityHolder<BaseActivity> implements Navigator, Application.ActivityLifecycleCallbacks, SettingsSource, Observer<String> {

    /**
     * Label of the current screen, set from getLabel on resume and overwritten by onChanged; it is
     * null until a LabelProvider screen resumes.
     */
    public String title;
    /**
     * Same object as activity, typed as BaseActivity; the cast in onActivityResumed throws
     * ClassCastException for a LabelProvider that is not a BaseActivity. It is null until then, so
     * isAvailable and refresh() throw NullPointerException and the ErrorView step returns null.
     */
    public BaseActivity currentActivity;
    /**
     * Holds screens from their latest resume until they are destroyed, finish during a pause or
     * stop, or save instance state; as a HashSet it holds a screen resumed twice only once.
     */
    public Set<Activity> activities = new HashSet<>();
    /** The LabelProvider activity last resumed. */
    public Activity activity;
    /**
     * Source of target classes for the steps whose screen is looked up here rather than named
     * directly in navigate.
     */
    public final ActivityFactory screenProvider;

    public NavigationRouter(AppHost host, ActivityFactory screenProvider) {
        super(host);
        this.screenProvider = screenProvider;
        // Registration happens here, so a screen that resumed before construction is not in
        // activities and is not current until it resumes again.
        host.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public <S> S navigate(Class<? extends NavigationTarget> step, String argument) {
        try {
            step.getCanonicalName();
            if (step == ErrorViews.ErrorView.class) {
                // Opens nothing and hands back the current screen itself.
                return (S) currentActivity;
            } else if (step == UpdateViews.UpdateView.class) {
                // Uses returnTo for the splash screen, not open; the same helper serves several
                // later branches that go back to the beneficiaries or bills screens.
                return returnTo(SplashActivity.class);
            } else if (step == LoginViews.LoginBaseView.class) {
                // FLAG_ACTIVITY_SINGLE_TOP reuses the target when it is already on top instead of
                // stacking a second copy; many branches below use it for the same reason.
                return openWithFlags(screenProvider.getHomeClass(), Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (step == LoginViews.LoginCallback.class) {
                // The boolean extra init set to true marks this arrival at settings; later
                // branches that build a Bundle follow the same shape with keys of their own.
                Bundle bundle = new Bundle();
                bundle.putBoolean("init", true);
                return openWithFlagsAndExtras(screenProvider.getSettingsClass(), Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
            } else if (step == WelcomeViews.WelcomeLoadingView.class) {
                // NEW_TASK together with CLEAR_TASK clears the existing task, so home becomes its
                // only screen and back cannot return to the welcome flow.
                return openWithFlags(screenProvider.getHomeClass(), Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else if (step == SettingsViews.SettingsFormView.class) {
                return openWithFlags(screenProvider.getSettingsClass(), Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (step == ConfirmViews.ConfirmListener.class) {
                return openWithFlags(screenProvider.getSettingsClass(), Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else if (step == ConfirmViews.ConfirmBaseView.class) {
                return open(screenProvider.getSessionExpiryClass());
            } else if (step == DeviceViews.DeviceLoadingView.class) {
                return open(screenProvider.getWelcomeClass());
            } else if (step == DeviceViews.DeviceView.class) {
                // Fixed activity classes here, not screenProvider lookups, as in the card,
                // beneficiary and bill branches further down.
                return openWithFlags(SettingsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (step == DeviceViews.DeviceCallback.class) {
                return openWithFlags(TermsConditionActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (step == DialogViews.DialogCallback.class) {
                return openWithFlags(screenProvider.getOtpClass(), Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (step == DialogViews.DialogView.class) {
                return openWithFlags(screenProvider.getOtpOverlayClass(), Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (step == ViewContracts.ContentView.class) {
                return open(screenProvider.getCardCredentialsClass());
            } else if (step == ViewContracts.DialogView2.class || step == SwitchViews.SwitchCallback.class) {
                // Both steps share one target, but each passes its own class name through
                // navigateWithStep, so the new-password screen receives, under the step extra,
                // which step led to it.
                return navigateWithStep(screenProvider.getNewPasswordClass(), step);
            } else if (step == ViewContracts.ToggleView.class || step == SwitchViews.SwitchView.class) {
                return open(screenProvider.getResetSuccessClass());
            } else if (step == CardViews.CardEmptyView.class) {
                return open(screenProvider.getCardVerificationClass());
            } else if (step == CardViews.CardCallback.class || step == CardViews.CardCallback2.class) {
                return open(screenProvider.getCardPinClass());
            } else if (step == CardViews.CardLoadingView.class) {
                return open(screenProvider.getSuccessClass());
            } else if (step == PhoneViews.PhoneView.class) {
                return open(screenProvider.getCardCredentialsClass());
            } else if (step == PhoneViews.PhoneListView.class) {
                // login=true sets this arrival at settings apart from the SINGLE_TOP opens of the
                // same screen in other branches; no flags are passed here.
                Bundle bundle = new Bundle();
                bundle.putBoolean("login", true);
                return openWithExtras(screenProvider.getSettingsClass(), bundle);
            } else if (step == LanguageViews.LanguageView.class) {
                return openWithFlags(screenProvider.getSettingsClass(), Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (step == LanguageViews.BackListener.class) {
                // Clears the task down to home as the welcome step does, but without SINGLE_TOP.
                return openWithFlags(screenProvider.getHomeClass(), Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else if (step == LanguageViews.LanguageDialogView.class || step == LanguageViews.LanguageListener.class) {
                return openWithFlags(screenProvider.getSettingsClass(), Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (step == AddressListViews.AddressListView.class) {
                return open(CardReissueActivity.class);
            } else if (step == AddressListViews.AddressItemCallback.class) {
                return open(CardReissueSuccessActivity.class);
            } else if (step == SolroTix.AmountSelectionView.class) {
                return open(PrePaidCardPaymentActivity.class);
            } else if (step == SolroTix.CreditAmountView.class) {
                return open(CreditCardPaymentActivity.class);
            } else if (step == SolroTix.TopUpNavigationView.class) {
                return open(WebPaymentActivity.class);
            } else if (step == CountryContracts.CountryLoadCallback.class) {
                // Several steps in a row reach BeneficiariesActivity with SINGLE_TOP and no
                // extras; they differ only in which contract triggers them.
                return openWithFlags(BeneficiariesActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (step == CountryContracts.CountryCallback.class) {
                // Uses inStack rather than open, as the TransactionListView step further down does
                // for the same bills screen.
                return inStack(BillsActivity.class);
            } else if (step == BeneficiaryContracts.BeneficiaryCallback.class) {
                return openWithFlags(BeneficiariesActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (step == BeneficiaryViews.BeneficiarySource.class) {
                return openWithFlags(BeneficiariesActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (step == BeneficiaryViews.BeneficiaryCallback.class) {
                return open(BeneficiaryDetailsActivity.class);
            } else if (step == TransferContracts.TransferFailureCallback.class) {
                return openWithFlags(BeneficiaryDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (step == TransferContracts.TransferDataView.class) {
                // delete=true marks this arrival. TransferResultCallback sends the same extra to
                // BillsActivity, while TransferDataCallback and TransferCallback use returnTo for
                // those two screens instead.
                Bundle bundle = new Bundle();
                bundle.putBoolean("delete", true);
                return openWithFlagsAndExtras(BeneficiariesActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
            } else if (step == TransferContracts.TransferDataCallback.class) {
                return returnTo(BeneficiariesActivity.class);
            } else if (step == TransferContracts.TransferResultCallback.class) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("delete", true);
                return openWithFlagsAndExtras(BillsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
            } else if (step == TransferContracts.TransferCallback.class) {
                return returnTo(BillsActivity.class);
            } else if (step == TransferContracts.TransferView.class) {
                return openWithFlags(BillDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (step == BeneficiaryListViews.BeneficiaryListView.class) {
                return open(BeneficiariesActivity.class);
            } else if (step == CountryContracts.BeneficiaryCountryCallback.class) {
                return openWithFlags(TransferBeneficiariesActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (step == CountryContracts.CountryView.class || step == BeneficiaryContracts.BeneficiaryView.class) {
                return open(NewBeneficiaryDetailsActivity.class);
            } else if (step == CountryContracts.CountryActions.class || step == BeneficiaryContracts.BeneficiaryActions.class) {
                return open(NewQuavaZaActivity.class);
            } else if (step == TransferContracts.TransferActions.class) {
                return open(DeleteBeneficiaryActivity.class);
            } else if (step == BillListViews.BeneficiaryListCallback.class || step == PaymentViews.BeneficiaryPaymentView.class) {
                return openWithFlags(TransferBeneficiariesActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (step == BillListViews.BillListCallback.class) {
                return openWithFlags(BillsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (step == BillContract.BillListView.class) {
                return openWithFlags(BillerCategoriesActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (step == BillContract.BillSelectionView.class) {
                return open(BillersActivity.class);
            } else if (step == PaymentContract.PaymentEntryContract.class || step == BeneficiaryContract.BeneficiaryPaymentView.class) {
                return openWithFlags(PaymentDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (step == BeneficiaryContract.BeneficiaryEntryContract.class) {
                return open(BillPaymentSuccessActivity.class);
            } else if (step == BillContract.BillDetailView.class || step == BillPaymentContracts.BillDetailView.class) {
                return openWithFlags(BillPaymentSuccessActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (step == BillContract.BillEntryContract.class) {
                return open(AddBillSuccessActivity.class);
            } else if (step == PaymentViews.PaymentCallback.class) {
                // Four transfer steps send transfer=true to the beneficiaries, beneficiary
                // details, bills and bill details screens in turn; the alias and toggle groups
                // below repeat this shape with another key.
                Bundle bundle = new Bundle();
                bundle.putBoolean("transfer", true);
                return openWithFlagsAndExtras(BeneficiariesActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
            } else if (step == PaymentViews.BillPaymentView.class) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("transfer", true);
                return openWithFlagsAndExtras(BeneficiaryDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
            } else if (step == PaymentViews.BillPaymentCallback2.class) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("transfer", true);
                return openWithFlagsAndExtras(BillsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
            } else if (step == PaymentViews.BillPaymentCallback.class) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("transfer", true);
                return openWithFlagsAndExtras(BillDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
            } else if (step == PaymentViews.PaymentFormView.class) {
                // Only this transfer step's target comes from screenProvider; the confirm, refund
                // and success screens after it are fixed classes.
                return open(screenProvider.getTransferAmountClass());
            } else if (step == PaymentViews.PaymentBaseView.class || step == SolroTix.TransactionDetailView.class) {
                return open(ConfirmTransferActivity.class);
            } else if (step == PaymentViews.PaymentDetailView.class) {
                return open(ConfirmRefundActivity.class);
            } else if (step == PaymentViews.PaymentErrorView.class || step == SolroTix.TransactionListView.class) {
                return open(TransferSuccessActivity.class);
            } else if (step == BillPaymentContracts.BillMessageView.class) {
                return open(EditAliasActivity.class);
            } else if (step == BillPaymentContracts.BillFetchCallback.class) {
                // alias=true goes to the same four screens as the transfer group, each with
                // SINGLE_TOP.
                Bundle bundle = new Bundle();
                bundle.putBoolean("alias", true);
                return openWithFlagsAndExtras(BeneficiariesActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
            } else if (step == BillPaymentContracts.BillFetchCallback2.class) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("alias", true);
                return openWithFlagsAndExtras(BillsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
            } else if (step == BillPaymentContracts.BillResultCallback.class) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("alias", true);
                return openWithFlagsAndExtras(BeneficiaryDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
            } else if (step == BillPaymentContracts.BillFetchResult.class) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("alias", true);
                return openWithFlagsAndExtras(BillDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
            } else if (step == ReceiptContracts.ReceiptView.class) {
                // toggle=true follows the same pattern again, this time starting with the
                // beneficiary details screen.
                Bundle bundle = new Bundle();
                bundle.putBoolean("toggle", true);
                return openWithFlagsAndExtras(BeneficiaryDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
            } else if (step == ReceiptContracts.ReceiptCallback.class) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("toggle", true);
                return openWithFlagsAndExtras(BillDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
            } else if (step == ReceiptContracts.ReceiptLoadCallback.class) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("toggle", true);
                return openWithFlagsAndExtras(BeneficiariesActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
            } else if (step == ReceiptContracts.ReceiptActions.class) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("toggle", true);
                return openWithFlagsAndExtras(BillsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
            } else if (step == ReceiptContracts.ReceiptUpdateCallback.class || step == BillPaymentContracts.BillDataCallback.class) {
                // These steps, and ValidationCallback below, go back to BeneficiariesActivity via
                // returnTo, while the next branch goes back to BillsActivity.
                return returnTo(BeneficiariesActivity.class);
            } else if (step == ReceiptContracts.ReceiptResultCallback.class || step == BillPaymentContracts.BillSubmitCallback.class) {
                return returnTo(BillsActivity.class);
            } else if (step == BillContract.BillDetailPresenterView.class) {
                return openWithFlags(NewBillerDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (step == ValidationContracts.ValidationView.class) {
                Bundle bundle = new Bundle();
                // image=true is sent only to the beneficiary details screen; no other screen
                // receives this key.
                bundle.putBoolean("image", true);
                return openWithFlagsAndExtras(BeneficiaryDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
            } else if (step == ValidationContracts.ValidationCallback.class) {
                return returnTo(BeneficiariesActivity.class);
            } else if (step == BillViews.BillCallback.class) {
                return openWithFlags(BillDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (step == ConfirmContracts.ConfirmDefaults.class) {
                Bundle bundle = new Bundle();
                // The only use of argument: it is stored as the string extra bill.id exactly as
                // passed, null included, and no flags are set.
                bundle.putString("bill.id", argument);
                return openWithExtras(BillsActivity.class, bundle);
            } else if (step == ConfirmContracts.ConfirmCallback.class) {
                return openWithFlags(PaymentDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (step == ConfirmContracts.ConfirmView.class) {
                return openWithFlags(BillDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (step == TransactionViews.TransactionListView.class) {
                // the bills screen the refunds show on, also while a flow's screens over it close
                return inStack(BillsActivity.class);
            } else if (step == LocationViews.LocationView.class) {
                // From here to the end, every target comes from screenProvider; a step class not
                // listed anywhere above falls through to the null return.
                return openWithFlags(screenProvider.getLocationsClass(), Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (step == TransferViews.TransferRetryView.class) {
                return openWithFlags(screenProvider.getResetPinClass(), Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (step == TransferViews.TransferEmptyView.class) {
                return openWithFlags(screenProvider.getResetPinSuccessClass(), Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (step == ViewContracts.SelectionView.class) {
                // Six ViewContracts steps in a row, each opened with no flags or extras.
                return open(screenProvider.getFabEfrRegOcrScanClass());
            } else if (step == ViewContracts.ProgressView.class) {
                return open(screenProvider.getFabEfrRegNfcGetReadyClass());
            } else if (step == ViewContracts.SearchView2.class) {
                return open(screenProvider.getFabEfrRegNfcScanClass());
            } else if (step == ViewContracts.DetailView.class) {
                return open(screenProvider.getFabEfrRegLivenessClass());
            } else if (step == ViewContracts.ItemView.class) {
                return open(screenProvider.getFabEfrRegLivenessConfirmedClass());
            } else if (step == ViewContracts.ListHeaderView.class) {
                return open(screenProvider.getFabEfrRegDeviceErrorClass());
            }
        } catch (InterruptedException e) {
            // An interruption from any helper lands here and falls through to return null, so
            // callers cannot tell it apart from an unknown step.
            e.getMessage();
        }
        return null;
    }

    @Override
    public boolean isAvailable() {
        // Answered by the current screen's own hasBackButton.
        return currentActivity.hasBackButton();
    }

    @Override
    public void refresh() {
        // Recreates only the current screen; refresh(Class) covers every live instance of a class.
        currentActivity.recreate();
    }

    /** Reloads the open screens of the given activity class. */
    public void refresh(Class<?> screen) {
        // isInstance also matches subclasses, so passing BaseActivity.class recreates every
        // tracked BaseActivity. Passing Activity.class would reach the cast below with any tracked
        // screen that is not a BaseActivity and throw ClassCastException.
        for (Activity open : activities) {
            if (screen.isInstance(open)) {
                ((BaseActivity) open).recreate();
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T create(Class<T> type) {
        // The cast to a step class is unchecked and erased at runtime, so a type that is not a
        // NavigationTarget passes it; find is called with a null argument.
        return find((Class<? extends NavigationTarget>) type, null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T createWith(Class<T> type, Object argument) {
        // String.valueOf turns 42 into "42" and other objects into their toString, while a null
        // argument stays null rather than becoming the text "null".
        return find((Class<? extends NavigationTarget>) type, argument == null ? null : String.valueOf(argument));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removal on destroy covers screens that left by any path the earlier removals missed.
        activities.remove(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // A finishing screen leaves the set as early as its pause, so refresh(Class) skips it
        // while it closes; a screen that is only paused stays.
        if (activity.isFinishing()) {
            activities.remove(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Progress/error screens, and screens that are not LabelProvider, still join the set below
        // but never become current, so title and back state stay with the last LabelProvider
        // screen.
        if (!(activity instanceof ProgressErrorView)) {
            if (activity instanceof LabelProvider) {
                this.activity = activity;
                currentActivity = (BaseActivity) activity;
                title = currentActivity.getLabel();
                // Subscribes this router, so later values the screen emits replace title through
                // onChanged.
                currentActivity.observeResult(this);
            }
        }
        // Added on every resume, which also restores a screen that was dropped when it saved
        // instance state.
        activities.add(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Dropped when the screen saves its state; it rejoins on its next resume.
        activities.remove(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Same rule as onActivityPaused, so a screen that starts finishing after its pause is
        // still removed at its stop.
        if (activity.isFinishing()) {
            activities.remove(activity);
        }
    }

    public <S> S navigateWithStep(Class<?> navigationTargetArgument, Class<? extends NavigationTarget> step) throws InterruptedException {
        Bundle bundle = new Bundle();
        // getName gives the binary name, so a nested contract such as ViewContracts.DialogView2 is
        // sent as app.view.ViewContracts$DialogView2. Flags 0 adds no intent flags.
        bundle.putString("step", step.getName());
        return openWithFlagsAndExtras(navigationTargetArgument, 0, bundle);
    }

    @Override
    public void onChanged(String value) {
        // Each value the observed screen emits replaces the title; a screen that resumes later
        // resets it from its own getLabel.
        this.title = value;
    }
}
