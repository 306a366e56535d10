/*
 * Drives the credit card due-payment screen. onFirstResult wires in the flow through a freshly
 * built component, and the view callbacks showAccounts and showCard store the account and the
 * minimum and total amounts. The screen reads state through LiveData that is created lazily by its
 * getters. The select, clear and custom-amount methods change selectedAmount and post whether it
 * is positive. validateAndPay labels the chosen amount and hands the account and amount to the
 * flow. The component store is shared app-wide through AppStores and is dropped again in
 * onCleared.
 */
package app.paycredit;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.contract.flow.SolroTix;
import com.bridenix.uc.NoConnectivity;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.CreditAccount;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;
import lib.ibm.model.OwnCreditCard;

import app.di.AppRegistry;
import app.di3.AppStores;
import app.di5.FlowComponentImpl;
import app.di5.TopUpModule;
import app.core2.CurrencyFormatter;
import app.flow2.FlowState;
import app.flow2.LocaleUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * Domain logic to handle pay due page
 */
public class PayCreditDueViewModel extends BaseViewModel implements SolroTix.CreditAmountView {
    /**
     * Set by the injection in onFirstResult and null before it, so requestCardDetails,
     * submitPayment, cancelPending and setRememberCard must not run earlier.
     */
    @Inject
    public SolroTix.TopUpView flow;
    @Inject
    public UseCase2<FlowState> triggers;

    /**
     * First account passed to showAccounts; submitPayment sends it on, still null if showAccounts
     * has not run.
     */
    public OwnAccount ownAccount;
    /**
     * Boxed and starts at 0.0; every assignment stores a parsed or primitive value, so it is never
     * null.
     */
    public Double selectedAmount = 0.0;
    /**
     * Linked account's available balance from showCard, with positive infinity replaced by 0.0.
     */
    public double minimumAmount;
    /**
     * Linked account's credit limit from showCard, with positive infinity replaced by 0.0.
     */
    public double totalAmount;
    public OwnCreditCard creditCard;

    /**
     * Each LiveData below is null until its getter first runs, so read them through the getters,
     * which create an instance once and return it afterwards.
     */
    public MutableLiveData<Boolean> errorVisible;
    public MutableLiveData<String> pendingMessage;
    public MutableLiveData<Boolean> dialogVisible;
    public MutableLiveData<String> paymentOption;
    public MutableLiveData<String> cardLogo;
    public MutableLiveData<Boolean> hasAmountObservable;
    public MutableLiveData<String> amountErrorMessage;
    public MutableLiveData<Double> minimumAmountLive;
    public MutableLiveData<Double> totalAmountLive;
    public MutableLiveData<Boolean> minimumEnabled;
    public MutableLiveData<Boolean> totalEnabled;
    public MutableLiveData<Integer> paymentChoice;

    public PayCreditDueViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object response, Intent data) {
        //init dependencies
        FlowComponentImpl.FlowComponentBuilder builder = FlowComponentImpl.builder();
        // Builds a new component around the app component and a fresh top-up module, and makes it
        // the shared cache store, replacing any earlier one.
        builder.appComponent = AppRegistry.getComponent();
        builder.topUpModule = new TopUpModule();
        AppStores.setCacheStore(builder.build());
        // Injects before dispatching so the injected members, flow among them, are in place before
        // the response is passed to repository.
        AppStores.cacheStore.inject(this);
        repository.dispatch(response, this);
    }

    public String getServicingToolkitUrl() {
        String url = "https://www.bank.example/en-ae/#servicing-toolkit";
        String locale = LocaleUtils.getLanguage(getAppContext());

        // Only an exact "ar" picks the Arabic page; any other language, null included, keeps the
        // English page.
        if ("ar".equals(locale)) {
            url = "https://www.bank.example/ar-ae/#servicing-toolkit";
        }

        return url;
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        // Also detaches this view model from flow after the base class cancels pending work.
        flow.detachView(this);
    }

    public void submitPayment() {
        flow.showAmountSummary(ownAccount, selectedAmount);
    }

    public void requestCardDetails() {
        flow.loadCard(this);
    }

    public MutableLiveData<Boolean> getDialogVisible() {
        if (dialogVisible == null) {
            dialogVisible = new MutableLiveData<>();
        }
        return dialogVisible;
    }

    public MutableLiveData<String> getPaymentOption() {
        if (paymentOption == null) {
            paymentOption = new MutableLiveData<>();
        }
        return paymentOption;
    }

    public MutableLiveData<Integer> getPaymentChoice() {
        if (paymentChoice == null) {
            paymentChoice = new MutableLiveData<>();
        }
        return paymentChoice;
    }

    public MutableLiveData<Boolean> getHasAmountObservable() {
        if (hasAmountObservable == null) {
            hasAmountObservable = new MutableLiveData<>();
        }
        return hasAmountObservable;
    }

    public MutableLiveData<Double> getTotalAmountLive() {
        if (totalAmountLive == null) {
            totalAmountLive = new MutableLiveData<>();
        }
        return totalAmountLive;
    }

    public MutableLiveData<Boolean> getTotalEnabled() {
        if (totalEnabled == null) {
            totalEnabled = new MutableLiveData<>();
        }
        return totalEnabled;
    }

    public final boolean hasAmount() {
        // Strictly positive: 0.0 and negative amounts such as a typed -5 both count as no amount.
        return selectedAmount > 0;
    }

    @Override
    public void onError2(Exception e) {
        // Connectivity failures, thrown directly or as the immediate cause, go to the base
        // handling; every other error only raises the error flag.
        if (e instanceof NoConnectivity || e.getCause() instanceof NoConnectivity) {
            super.onError2(e);
            return;
        }
        getErrorVisible().postValue(true);
    }

    public MutableLiveData<String> getAmountErrorMessage() {
        if (amountErrorMessage == null) {
            amountErrorMessage = new MutableLiveData<>();
        }
        return amountErrorMessage;
    }

    public void setCustomAmount(String selectedCustomAmount) {
        // When StringUtils.isEmpty is true the amount becomes 0.0. Non-numeric text also becomes 0.0.
        try {
            // Double.valueOf also accepts forms such as "1e3" (1000.0) and surrounding spaces; a
            // negative entry is stored as is and then reported as no amount.
            this.selectedAmount = StringUtils.isEmpty(selectedCustomAmount) ? 0.0 : Double.valueOf(selectedCustomAmount);
        } catch (NumberFormatException e) {
            this.selectedAmount = 0.0;
        }
        // postValue delivers later on the main thread, so observers may see only the last of
        // several quick updates.
        getHasAmountObservable().postValue(hasAmount());
    }

    public MutableLiveData<String> getCardLogo() {
        if (cardLogo == null) {
            cardLogo = new MutableLiveData<>();
        }
        return cardLogo;
    }

    public void selectMinimumAmount() {
        selectedAmount = minimumAmount;
        getHasAmountObservable().postValue(hasAmount());
    }

    @Override
    public void showAccounts(List<OwnAccount> accounts) {
        // Keeps only the first account; an empty list throws IndexOutOfBoundsException.
        ownAccount = accounts.get(0);
    }

    public void clearAmount() {
        selectedAmount = 0.0;
        getHasAmountObservable().postValue(hasAmount());
    }

    @Override
    public void showCard(OwnCard card) {
        // Both casts throw ClassCastException unless the card is a credit card whose linked
        // account is a credit account.
        this.creditCard = (OwnCreditCard) card;
        CreditAccount linkedAccount = (CreditAccount) this.creditCard.getLinkedAccount();

        minimumAmount = linkedAccount.getAvailableBalance();

        // Only positive infinity is replaced; NaN or negative values pass through and simply
        // disable the option below.
        if (minimumAmount == Double.POSITIVE_INFINITY)
            minimumAmount = 0.0;

        totalAmount = linkedAccount.getCreditLimit2();

        if (totalAmount == Double.POSITIVE_INFINITY)
            totalAmount = 0.0;

        this.getMinimumAmountLive().postValue(this.minimumAmount);
        this.getTotalAmountLive().postValue(totalAmount);
        this.getMinimumEnabled().postValue(this.minimumAmount > 0.0);
        this.getTotalEnabled().postValue(totalAmount > 0.0);
        // Choice 0 is the minimum, 1 the total and 2 neither; for example, a minimum of 0.0 and a
        // total of 500.0 give choice 1 and a selected amount of 500.0.
        this.getPaymentChoice().postValue(minimumAmount > 0 ? 0 : (totalAmount > 0 ? 1 : 2));

        // The default is set without posting hasAmountObservable, so observers keep their last
        // value until another amount change.
        selectedAmount = minimumAmount > 0 ? minimumAmount : totalAmount > 0 ? totalAmount : 0.0;

        // The card logo LiveData carries the currency symbol of the card's currency, not an image.
        this.getCardLogo().postValue(CurrencyFormatter.getCurrencySymbol(getApplication(), this.creditCard.getCurrency()));
    }

    @Override
    public void showAmountOptions() {
        getDialogVisible().postValue(true);
    }

    /**
     * Unlike the other selection methods, this one does not post hasAmountObservable.
     */
    @Override
    public void selectAmount(SelectedAmount selectedAmount) {
        // TOTAL takes the total; otherwise this recomputes the same default selection as showCard.
        this.selectedAmount = selectedAmount == SelectedAmount.TOTAL ? totalAmount : minimumAmount > 0 ? minimumAmount : totalAmount > 0 ? totalAmount : 0.0;
    }

    public MutableLiveData<Boolean> getErrorVisible() {
        if (errorVisible == null) {
            errorVisible = new MutableLiveData<>();
        }
        return errorVisible;
    }

    public MutableLiveData<Double> getMinimumAmountLive() {
        if (minimumAmountLive == null) {
            minimumAmountLive = new MutableLiveData<>();
        }
        return minimumAmountLive;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Drops the shared component store; the next onFirstResult builds and sets a new one.
        AppStores.setCacheStore(null);
    }

    public void validateAndPay() {
        // Only an exact 0.0 is rejected; the message asks for another amount and nothing is
        // submitted.
        if (selectedAmount == 0.0) {
            this.getAmountErrorMessage().postValue(getAppContext().getString(R.string.enter_other_amount));
        } else {
            // Total is checked before minimum, so when both are 300.0 the option is
            // user_pays_total; the comparison is exact, so a typed 299.999 counts as another
            // amount.
            if (selectedAmount == totalAmount)
                getPaymentOption().postValue("user_pays_total");
            else if (selectedAmount == minimumAmount)
                getPaymentOption().postValue("user_pays_minimum");
            else getPaymentOption().postValue("user_pays_other_amount");
            // Submits after posting the option label, using whatever account showAccounts stored.
            submitPayment();
        }
    }

    public void selectTotalAmount() {
        selectedAmount = totalAmount;
        getHasAmountObservable().postValue(hasAmount());
    }

    public MutableLiveData<Boolean> getMinimumEnabled() {
        if (minimumEnabled == null) {
            minimumEnabled = new MutableLiveData<>();
        }
        return minimumEnabled;
    }

    public void setRememberCard(boolean checked) {
        // The checkbox state is passed straight to flow.setLoading.
        flow.setLoading(checked);
    }
}
