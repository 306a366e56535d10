/*
 * Drives a credit-card payment screen: it exposes lazily created observable fields to the view and
 * receives card, account and error callbacks from the injected top-up flow. onFirstResult must run
 * first, since it builds the components, injects flow and dispatches the key. showAccounts then
 * fills the list that selectAccount indexes, and showCard sets selectedCard, which the amount
 * methods read. submitPayment hands the chosen account and the stored amount back to the flow.
 */
package app.solrotix;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.core2.CardFormatter;
import app.core2.CurrencyFormatter;
import app.di.AppComponent;
import app.di.AppRegistry;
import app.ui.viewmodel.ObservableData;

import com.bridenix.R;
import com.bridenix.contract.flow.SolroTix;
import com.bridenix.dep.ui.SolroTixModule;
import com.bridenix.dep.ui.DaggerAccountComponent;
import com.bridenix.dep.ui.MainComponentImpl;
import com.bridenix.dep.ui.TransferModule;
import com.bridenix.model.TapPlaceholderAccount;
import com.bridenix.ui.base.BaseViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import lib.ibm.model.CreditAccount;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;
import lib.ibm.model.OwnCreditCard;

import app.context.AccountSummary;

import text.NumberFormats;

public class CreditCardPaymentViewModel extends BaseViewModel implements SolroTix.CreditAmountView {

    /**
     * Injected in onFirstResult; cancelPending, selectAccount and submitPayment call it, so all
     * three need that injection to have happened.
     */
    @Inject
    public SolroTix.TopUpView flow;
    public OwnCreditCard selectedCard;
    public OwnAccount selectedAccount;
    /**
     * Last amount taken from the input or from selectAmount; continueEnabled follows amount > 0.0,
     * and submitPayment sends it to the flow.
     */
    public double amount;
    /**
     * Set by showAccounts; selectAccount indexes into it with a spinner position, so the list must
     * arrive before any selection.
     */
    public List<OwnAccount> accounts;

    public ObservableData<List<String>> accountNames;
    public ObservableData<Integer> selectedAccountIndex;
    public ObservableData<String> cardNameText;

    public ObservableData<String> summaryText;

    public ObservableData<Double> amountInput;
    public ObservableData<String> dueDateText;

    public ObservableData<String> balanceText;
    public ObservableData<Boolean> minimumSelected;
    public ObservableData<Boolean> maximumSelected;
    public ObservableData<Boolean> continueEnabled;
    public ObservableData<Boolean> accountLinked;
    public ObservableData<Boolean> showAmountHint;
    public ObservableData<String> maxAmountText;
    public ObservableData<Boolean> dateValid;

    public MutableLiveData<String> errorMessage;
    public MutableLiveData<String> messageEvent3;

    public CreditCardPaymentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The components must be built and registered before inject(this), which reads
     * AppRegistry.solroTixComponent. The transfer component is also registered as the payment
     * component.
     */
    @Override
    public void onFirstResult(Object key, Intent note) {
        // Build the card top-up and transfer components on top of the app component.
        DaggerAccountComponent.Builder solroTixBuilder = DaggerAccountComponent.builder();
        AppComponent appComponent = AppRegistry.getComponent();
        solroTixBuilder.appComponent = appComponent;
        solroTixBuilder.solroTixModule = new SolroTixModule();
        AppRegistry.solroTixComponent = solroTixBuilder.build();
        MainComponentImpl.Builder transferBuilder = MainComponentImpl.builder();
        transferBuilder.appComponent = AppRegistry.component;
        transferBuilder.transferModule = new TransferModule();
        AppRegistry.paymentComponent = AppRegistry.transferComponent = transferBuilder.build();
        AppRegistry.solroTixComponent.inject(this);
        // repository is set by the members injector, so this must run after inject(this).
        repository.dispatch(key, this);
    }

    /**
     * Each getter here creates its holder on first call and returns the same one afterwards; the
     * fields are public, so reading one directly before its getter ran yields null.
     */
    public ObservableData<String> getCardNameText() {

        if (cardNameText == null) {
            cardNameText = new ObservableData<>();
        }
        return cardNameText;
    }

    @Override
    public void cancelPending() {
        // Runs the base class first, then registers this model as the flow's view again; flow must
        // already be injected, or this throws a NullPointerException.
        super.cancelPending();
        flow.attachView(this);
    }

    /**
     * Expects an OwnCreditCard whose linked account is a CreditAccount; any other type fails a
     * cast with ClassCastException. It stores the card for the amount methods and posts the due
     * date, currency symbol, balance and limit texts.
     */
    @Override
    public void showCard(OwnCard card) {

        selectedCard = (OwnCreditCard) card;
        AccountSummary creditAccount = (CreditAccount) selectedCard.getLinkedAccount();


        Date dueDate = creditAccount.getDueDate();

        double availableBalance = creditAccount.getAvailableBalance();

        // dateValid is false when the due date is at epoch zero or the balance is positive
        // infinity. Flow callbacks like this one use postValue, which hands the value to the main
        // thread, while the view-driven methods use setValue.
        getDateValid().postValue(dueDate.getTime() != 0 && availableBalance != Double.POSITIVE_INFINITY);
        getDueDateText().postValue(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(dueDate));
        getCardNameText().postValue(CurrencyFormatter.getCurrencySymbol(getAppContext(), selectedCard.getCurrency()));


        // Positive infinity is shown as zero: an available balance of infinity and a limit of
        // 5000.0 post texts built from 0.0 and 5000.0.
        double cardBalance = availableBalance == Double.POSITIVE_INFINITY ? 0.0 : availableBalance;
        double creditLimit = creditAccount.getCreditLimit2();
        double max = creditLimit == Double.POSITIVE_INFINITY ? 0 : creditLimit;
        getBalanceText().postValue(NumberFormats.formatGroupedAmount(cardBalance) + " " + CurrencyFormatter
                .getCurrencySymbol(getAppContext(), selectedCard.getCurrency()));
        getMaxAmountText().postValue(NumberFormats.formatGroupedAmount(max) + " " + CurrencyFormatter
                .getCurrencySymbol(getAppContext(), selectedCard.getCurrency()));

        // Uses the stored amount, not the card, so a new card with nothing entered yet (amount
        // 0.0) keeps Continue disabled.
        getContinueEnabled().postValue(amount > 0.0);
    }

    @Override
    public void showAmountOptions() {
    }

    /**
     * Only MINIMUM is acted on; any other value is ignored. MINIMUM copies the card's available
     * balance into amount and the input, so a balance of 0.0 leaves Continue disabled.
     */
    @Override
    public void selectAmount(SolroTix.CreditAmountView.SelectedAmount amount) {

        switch (amount) {
            case MINIMUM:
                getMinimumSelected().postValue(true);
                this.amount = selectedCard.getAvailableBalance();
                getAmountInput().postValue(this.amount);
                getContinueEnabled().postValue(this.amount > 0.0);
                break;
            default:
                break;
        }
    }

    public void selectMaximumAmount() {
        getAmountInput().setValue(selectedCard.getCreditLimit2());
        getContinueEnabled().setValue(amount > 0.0);
    }

    public void selectMinimumAmount() {
        getAmountInput().setValue(selectedCard.getAvailableBalance());
        getContinueEnabled().setValue(amount > 0.0);
    }

    public ObservableData<String> getSummaryText() {
        if (summaryText == null) {
            summaryText = new ObservableData<>();
        }
        return summaryText;
    }

    public ObservableData<String> getDueDateText() {
        if (dueDateText == null) {
            dueDateText = new ObservableData<>();
        }
        return dueDateText;
    }

    public ObservableData<String> getBalanceText() {
        if (balanceText == null) {
            balanceText = new ObservableData<>();
        }
        return balanceText;
    }

    /**
     * Declared as MutableLiveData while the field is ObservableData, which the return requires to
     * be a MutableLiveData subtype.
     */
    public MutableLiveData<Double> getAmountInput() {
        if (amountInput == null) {
            amountInput = new ObservableData<>();
        }
        return amountInput;
    }

    public ObservableData<Boolean> getMinimumSelected() {
        if (minimumSelected == null) {
            minimumSelected = new ObservableData<>();
        }
        return minimumSelected;
    }

    public ObservableData<Boolean> getMaximumSelected() {
        if (maximumSelected == null) {
            maximumSelected = new ObservableData<>();
        }
        return maximumSelected;
    }

    public ObservableData<Boolean> getContinueEnabled() {

        if (continueEnabled == null) {
            continueEnabled = new ObservableData<>();
        }
        return continueEnabled;
    }

    public ObservableData<Boolean> getAccountLinked() {
        if (accountLinked == null) {
            accountLinked = new ObservableData<>();
        }
        return accountLinked;
    }

    public ObservableData<Boolean> getShowAmountHint() {
        if (showAmountHint == null) {
            showAmountHint = new ObservableData<>();
        }
        return showAmountHint;
    }

    public MutableLiveData<String> getErrorMessage() {
        if (errorMessage == null) {
            errorMessage = new MutableLiveData<>();
        }
        return errorMessage;
    }

    public MutableLiveData<String> getMessageEvent3() {
        if (messageEvent3 == null) {
            messageEvent3 = new MutableLiveData<>();
        }
        return messageEvent3;
    }

    public ObservableData<String> getMaxAmountText() {
        if (maxAmountText == null) {
            maxAmountText = new ObservableData<>();
        }
        return maxAmountText;
    }


    public ObservableData<List<String>> getAccountNames() {
        if (accountNames == null) {
            accountNames = new ObservableData<>();
        }
        return accountNames;
    }

    public ObservableData<Integer> getSelectedAccountIndex() {
        if (selectedAccountIndex == null) {
            selectedAccountIndex = new ObservableData<>();
        }
        return selectedAccountIndex;
    }

    /**
     * Returns early when the index matches the current account. With nothing selected, indexOf
     * gives -1, so a first call with index 0 still proceeds. A placeholder account sets
     * accountLinked to false, and the flow is then asked for a summary with amount 0.
     */
    public void selectAccount(int selectedIndex) {
        if (selectedIndex == accounts.indexOf(selectedAccount)) {
            return;
        }
        selectedAccount = accounts.get(selectedIndex);
        getAccountLinked().setValue(!(selectedAccount instanceof TapPlaceholderAccount));
        getSummaryText().setValue(getAppContext().getString(R.string.available_balance) + " "
                + NumberFormats.formatGroupedAmount(selectedAccount.getBalance())
                + " " + CurrencyFormatter.getCurrencySymbol(getAppContext(), selectedAccount.getCurrency()));
        flow.showAmountSummary(selectedAccount, 0);
    }

    /**
     * Passes the selected account and the stored amount; selectedAccount stays null until
     * selectAccount has run.
     */
    public void submitPayment() {
        flow.showAmountSummary(selectedAccount, amount);
    }

    /**
     * Clears any shown error, then parses the text, with empty text counting as 0. The minimum and
     * maximum flags are recomputed only when the amount changes, by exact double equality with the
     * card's available balance and credit limit: text that parses to 150.0 against a balance of
     * 150.0 sets minimumSelected to true. Continue is re-evaluated on every call.
     */
    public void onAmountChanged(String inputAmount) {
        getErrorMessage().setValue(null);

        double amountL;
        if (inputAmount.isEmpty()) {
            amountL = 0;
        } else {
            amountL = NumberFormats.parseAmount(inputAmount);
        }
        if (this.amount != amountL) {
            this.amount = amountL;
            getMinimumSelected().setValue(amountL == selectedCard.getAvailableBalance());
            getMaximumSelected().setValue(amountL == selectedCard.getCreditLimit2());
        }
        getContinueEnabled().setValue(amount > 0.0);
    }

    /**
     * Only one code maps to a message; any other code leaves errorMessage as it is.
     */
    @Override
    public void showFieldError(int errorCode) {
        switch (errorCode) {
            case 0x20:
                getErrorMessage().postValue(getAppContext().getString(R.string.amount_error));
                break;
        }
    }

    public ObservableData<Boolean> getDateValid() {
        if (dateValid == null) {
            dateValid = new ObservableData<>();
        }
        return dateValid;
    }

    /**
     * Names are added in the same order as the accounts, so a spinner position can go straight to
     * selectAccount. Placeholder accounts get a fixed label; the others get branch code, currency
     * symbol in parentheses and a masked number.
     */
    @Override
    public void showAccounts(List<OwnAccount> accounts) {
        this.accounts = accounts;
        List<String> names = new ArrayList<>();
        for (OwnAccount account : accounts) {
            if (account instanceof TapPlaceholderAccount) {
                names.add(getAppContext().getString(R.string.placeholder_account));
            } else {
                String name = String
                        .format("%s (%s) %s", account.getBranchCode(), CurrencyFormatter
                                .getCurrencySymbol(getAppContext(), account.getCurrency()), CardFormatter
                                .maskAllButLastFour(account.getNumber()));
                names.add(name);
            }
        }
        getAccountNames().postValue(names);
        // Index 0 is posted only when nothing is selected yet; an empty list posts the names alone
        // and leaves the index untouched.
        if (selectedAccount == null && accounts.size() > 0) {
            getSelectedAccountIndex().postValue(0);
        }
    }

    /**
     * Only the top-up component is cleared; the transfer and payment components set in
     * onFirstResult stay registered.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        AppRegistry.setSolroTixComponent(null);
    }
}
