/*
 * Drives the bill-payment entry form. It receives a bill and the payer's accounts through its
 * contract callbacks, turns them into LiveData values the view observes, and hands the chosen
 * account, amount and note to flow.submitTransfer. showBill stores the bill field, which
 * submitBeneficiaryPayment, formatAmounts and the amount methods all dereference, so it has to run
 * before them. The amount comes from a dropdown index or a typed value, depending on the bill's
 * AmountInputType, and updatePayEnabled recomputes the Pay switch after each account or amount
 * change. Error codes from the flow arrive in showFieldError and become messages.
 */
package app.billpayment;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.AppResources;
import com.bridenix.model.Moi;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.BankAccount;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.Bill;
import lib.ibm.model.OwnAccount;

import app.flow2.FlowState;

import app.context.Purpose;
import app.context.Transfer;
import app.context.TransferOptions;

import org.apache.commons.lang3.StringUtils;

import app.billpayment.callback.ConfirmContracts;

import billpay.contract.BeneficiaryContract;
import billpay.contract.PaymentContract;

import app.di.AppRegistry;

import app.core2.CardFormatter;
import app.core2.CurrencyFormatter;

import text.NumberFormats;

/**
 * Acts for three contracts at once (payment entry, beneficiary payment view and confirm callback),
 * so both flow and repository can call back into the same instance.
 */
public class PaymentDetailsViewModel extends BaseViewModel implements PaymentContract.PaymentEntryContract, BeneficiaryContract.BeneficiaryPaymentView, ConfirmContracts.ConfirmCallback {

    /**
     * Receives FlowState events; showBill fires one after all bill fields are posted.
     */
    @Inject
    public UseCase2<FlowState> triggers;

    /**
     * Transfer flow that takes the submission; cancelPending detaches this view model from it.
     */
    @Inject
    public BeneficiaryContract.BeneficiaryTransferView flow;

    /**
     * Full list from the last submitBeneficiaryPayment; selectAccount counts only its PREPAID and
     * CREDIT entries.
     */
    public List<OwnAccount> accounts;
    /**
     * Null until showBill runs.
     */
    public Bill bill;

    /**
     * Null until selectAccount finds a match; updatePayEnabled keeps Pay off while it is null.
     */
    public OwnAccount selectedAccount;

    /**
     * Used when the bill is not DROPDOWN; it stays 0 until an amount is entered, which keeps Pay
     * off.
     */
    public double enteredAmount;
    /**
     * -1 means no dropdown amount is chosen; any other value indexes bill.getAmounts().
     */
    public int selectedIndex = -1;

    public String note;

    /**
     * Each LiveData field is created lazily by its getter and is null until then, so read and
     * write them through the getters.
     */
    public MutableLiveData<Boolean> textInputVisible;
    public MutableLiveData<Boolean> amountInputVisible;
    public MutableLiveData<List<String>> dropdownOptions;
    public MutableLiveData<String> amountError;
    public MutableLiveData<String> currencyLabel;
    public MutableLiveData<Boolean> showError;
    public MutableLiveData<String> errorMessage;
    public MutableLiveData<Boolean> errorVisible;

    public MutableLiveData<String> billNumber;
    public MutableLiveData<String> billName;
    public MutableLiveData<String> billDetail;
    public MutableLiveData<Boolean> paymentVisible;
    /**
     * Backs getTotalVisible.
     */
    public MutableLiveData<Boolean> total;
    public MutableLiveData<String> totalText;
    public MutableLiveData<Boolean> ownAccountVisible;
    public MutableLiveData<List<String>> accountLabels;
    public MutableLiveData<Boolean> payEnabled;
    public MutableLiveData<String> confirmText;
    public MutableLiveData<String> reference;
    public MutableLiveData<Double> fee;
    /** Whether the amount field takes input. */
    public MutableLiveData<Boolean> amountEnabled;

    public PaymentDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object tag, Intent result) {
        // The injected repository decides what to run for the tag against this view model;
        // PaymentDetailsViewModel_MembersInjector.injectMembers sets repository.
        repository.dispatch(tag, this);
    }

    @Override
    public void onSecondResult(Object tag, Intent result) {
        // Second results take the same route as first ones.
        repository.dispatch(tag, this);
    }

    public MutableLiveData<String> getConfirmText() {
        if (confirmText == null) {
            confirmText = new MutableLiveData<>();
        }
        return confirmText;
    }

    @Override
    public void cancelPending() {
        // Base cleanup runs first, then the detach stops flow from calling back into this view
        // model.
        super.cancelPending();
        flow.detach(this);
    }

    public MutableLiveData<Boolean> getPayEnabled() {
        if (payEnabled == null) {
            payEnabled = new MutableLiveData<>();
        }
        return payEnabled;
    }

    public MutableLiveData<Boolean> getAmountEnabled() {
        if (amountEnabled == null) {
            amountEnabled = new MutableLiveData<>();
        }
        return amountEnabled;
    }

    public MutableLiveData<Double> getFee() {
        if (fee == null) {
            fee = new MutableLiveData<>();
        }
        return fee;
    }

    public MutableLiveData<String> getReference() {
        if (reference == null) {
            reference = new MutableLiveData<>();
        }
        return reference;
    }

    /**
     * Both parents end the loading state on success and on failure.
     */
    @Override
    public void showSuccess() {
        onStop2();
    }

    @Override
    public void showFailure() {
        onStop2();
    }

    @Override
    public void setBill(Bill bill) {
        onBillChanged(bill);
    }

    public void onBillChanged(Bill bill) {
        // Works from the bill it is given, not from the stored field.
        updateAmountState(bill);
    }

    @Override
    public void showBill(Bill bill) {
        // Stored before anything is posted, because formatAmounts, getSelectedAmount and
        // updateTotal read this field.
        this.bill = bill;

        // When StringUtils.isNotEmpty accepts the alias, the alias becomes the title and the bill name moves in
        // front of the details text.
        boolean showAlias = StringUtils.isNotEmpty(bill.getAlias());
        getBillName().postValue(showAlias ? bill.getAlias() : bill.getName());
        String billDetails = bill.getDetails().getDescription();
        getBillDetail().postValue(showAlias ? bill.getName() + " " + billDetails : billDetails);
        getBillNumber().postValue(bill.getNumber());

        // Moi bills hide both the payment section and the own-account picker.
        getPaymentVisible().postValue(!(bill instanceof Moi));
        getOwnAccountVisible().postValue(!(bill instanceof Moi));

        triggers.execute(FlowState.of(60));
    }

    /**
     * The bill's beneficiary and the accounts to pay from fill this form the same way as
     * submitBeneficiaryPayment.
     */
    @Override
    public void setup(Beneficiary beneficiary, List<OwnAccount> accounts, OwnAccount selectedAccount) {
        submitBeneficiaryPayment(beneficiary, accounts, selectedAccount);
    }

    @Override
    public void submitBeneficiaryPayment(Beneficiary beneficiary, List<OwnAccount> accounts, OwnAccount ownAccounts) {
        // Kept so that selectAccount can map a label position back to an account.
        this.accounts = accounts;

        // Only PREPAID and CREDIT accounts get a label, and selectAccount skips the same types, so
        // positions in both agree. Each label joins the type label, the masked number, a dash, the
        // balance and the currency code.
        List<String> displayOwnAccounts = new ArrayList<>();
        for (OwnAccount ownAccount : this.accounts) {
            if (ownAccount.getType() == BankAccount.Type.PREPAID) {
                displayOwnAccounts.add(getAppContext().getString(AppResources.StringRes.prepaidCardLabel) + " " + CardFormatter.maskAllButLastFour(ownAccount.getNumber()) + " - " + ownAccount.getBalance() + " " + ownAccount.getCurrency().getCurrencyCode());
            } else if (ownAccount.getType() == BankAccount.Type.CREDIT) {
                displayOwnAccounts.add(getAppContext().getString(AppResources.StringRes.creditCardLabel) + " " + CardFormatter.maskAllButLastFour(ownAccount.getNumber()) + " - " + ownAccount.getBalance() + " " + ownAccount.getCurrency().getCurrencyCode());
            }

            // Posted once per account and read from bill, so bill must already be set. With an
            // empty account list it is not posted at all.
            getCurrencyLabel().postValue(CurrencyFormatter.getCurrencySymbol(getAppContext(), bill.getCurrency()));

        }

        getAccountLabels().postValue(displayOwnAccounts);
    }

    public void onAmountEntered(double amountEntered) {
        // The setValue calls below mean this must run on the main thread. The total is refreshed
        // from the new amount, any earlier field error is cleared, and Pay is recomputed last.
        enteredAmount = amountEntered;

        updateTotal(enteredAmount);
        getErrorMessage().setValue(null);

        // For a bounded range showError is turned back on; showFieldError is what turns it off.
        if (!bill.getAmountRange().isUnlimited()) {
            getShowError().setValue(true);
        }

        updatePayEnabled();
    }

    public void selectAmount(int index) {
        // selectedIndex is stored before the lookup, so an out-of-range index throws from get and
        // still leaves that index in place.
        selectedIndex = index;
        updateTotal(bill.getAmounts().get(index));
        updatePayEnabled();
    }

    public void selectAccount(int position) {
        // position indexes the labelled PREPAID and CREDIT entries of accounts, in list order.
        for (OwnAccount ownAccount : accounts) {
            if (ownAccount.getType() == BankAccount.Type.PREPAID || ownAccount.getType() == BankAccount.Type.CREDIT) {
                // Post-decrement means the test sees the old value, so position 0 takes the first
                // labelled account. For example, with [SAVINGS, PREPAID, CREDIT] and position 1,
                // SAVINGS is skipped, PREPAID sees 1 and CREDIT sees 0 and is chosen. A position
                // past the last labelled entry leaves selectedAccount as it was.
                if (position-- == 0) {
                    selectedAccount = ownAccount;
                    break;
                }
            }
        }
        // Clears any error message, such as the balance message from showFieldError, before Pay is
        // recomputed.
        getErrorMessage().setValue(null);
        updatePayEnabled();
    }

    public void submitPayment() {
        // Sends the current selection without checking it again; the conditions that
        // updatePayEnabled tests are what keep the account and the amount usable.
        // TransferOptions.DEFAULT is always passed, and note stays null if setNote was never
        // called.
        flow.submitTransfer(
                selectedAccount,
                getSelectedAmount(),
                TransferOptions.DEFAULT,
                note
        );
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public Bill getBill() {
        return bill;
    }

    /**
     * One label per bill amount, in the same order, so a dropdown position is also the index that
     * selectAmount and getSelectedAmount use. Each label is the grouped amount followed by the
     * currency code.
     */
    public final List<String> formatAmounts() {
        List<String> result = new ArrayList<>();

        for (Double amount : bill.getAmounts()) {
            result.add(NumberFormats.formatGroupedAmount(amount) + " " + bill.getCurrency().getCurrencyCode());
        }

        return result;
    }

    public final double getSelectedAmount() {
        // DROPDOWN reads the chosen entry and throws while selectedIndex is still -1. Every other
        // input type returns the typed amount.
        if (bill.getAmountInputType() == Bill.AmountInputType.DROPDOWN) {
            return bill.getAmounts().get(selectedIndex);
        } else {
            return enteredAmount;
        }
    }

    public final void updateTotal(Double amount) {
        // Bills without a balance leave the total widgets untouched.
        if (bill.hasBalance()) {
            getTotalVisible().setValue(true);

            // bill.getAmount() acts as a percentage of the entered amount. For example, 2.5 and an
            // amount of 200 give 0.025 × 200 = 5, so the total shown is 205.
            double outstanding = bill.getAmount();
            double percentage = outstanding / 100;
            // The fee is rounded by formatting and parsing it back, so formatAmount must return
            // text that Double.parseDouble accepts.
            double fee = Double.parseDouble(NumberFormats.formatAmount(percentage * amount));
            String formattedTotal = NumberFormats.formatGroupedAmount(amount + fee);

            // Joins the total label, the grouped total and the bill's currency object as text,
            // separated by spaces.
            getTotalText().setValue(String.format("%s %s %s", getAppContext().getString(AppResources.StringRes.totalAmountLabel), formattedTotal, bill.getCurrency()));
        }
    }

    public final void updatePayEnabled() {
        // Pay needs both an account and a valid amount. DROPDOWN counts any chosen index as valid,
        // while typed input needs a value above 0, so 0 and negative amounts keep Pay off.
        boolean accountSelected = selectedAccount != null;

        boolean amountValid;

        if (bill.getAmountInputType() == Bill.AmountInputType.DROPDOWN) {
            amountValid = selectedIndex != -1;
        } else {
            amountValid = enteredAmount > 0;
        }

        getPayEnabled().setValue(accountSelected && amountValid);
    }

    public final void updateAmountState(Bill bill) {
        // A bounded range posts its minimum as amountError and turns showError on.
        if (!bill.getAmountRange().isUnlimited()) {
            getAmountError().postValue(String.format("%s : %s %s",
                    getAppContext().getString(AppResources.StringRes.minimumAmountLabel),
                    NumberFormats.formatGroupedAmount(bill.getAmountRange().getMinimum()),
                    bill.getCurrency().getCurrencyCode()
            ));
            getShowError().postValue(true);
        }

        // postValue keeps only the last value posted before the main thread applies it, so for
        // DROPDOWN the false below wins over the true above. The options are set at once with
        // setValue from the bill field, not the parameter, so this branch needs the main thread
        // and a bill already stored by showBill.
        if (bill.getAmountInputType() == Bill.AmountInputType.DROPDOWN) {
            getAmountInputVisible().postValue(true);
            getTextInputVisible().postValue(false);
            getShowError().postValue(false);

            getDropdownOptions().setValue(formatAmounts());
        } else {
            getAmountInputVisible().postValue(false);
            getTextInputVisible().postValue(true);

            getCurrencyLabel().postValue(CurrencyFormatter.getCurrencySymbol(getAppContext(), bill.getCurrency()));

            // The range's default amount, formatted, fills the confirm text.
            String confirmBalance = NumberFormats.formatAmount(bill.getAmountRange().getDefaultAmount());

            getConfirmText().postValue(confirmBalance);

            // Unlimited typed input hides errorVisible.
            if (bill.getAmountRange().isUnlimited()) {
                getErrorVisible().postValue(false);
            }
        }

        // Moi bills also publish their note as the reference and getAmount2 as the fee.
        if (bill instanceof Moi) {
            Moi moi = (Moi) bill;

            getReference().postValue(moi.getNote());
            getFee().postValue(moi.getAmount2());
        }
    }

    @Override
    public void onResumeCheck() {
        AppRegistry.getAppToken().injectSummary(this);
    }

    @Override
    public void showFieldError(int errorCode) {
        // showError is switched off before the message is posted, and codes not listed leave
        // errorMessage as it was. Code 32 reads selectedAccount, so an account must already be
        // selected.
        getShowError().postValue(false);
        // 32 reports the selected account's balance, 64 and 128 the bill's minimum and maximum
        switch (errorCode) {
            case 64:
                getErrorMessage().postValue("Minimum Payment Due: " + bill.getAmountRange().getMinimum() + " " + bill.getCurrency().getCurrencyCode());
                break;
            case 128:
                getErrorMessage().postValue("Maximum Payment Due: " + bill.getAmountRange().getMaximum() + " " + bill.getCurrency().getCurrencyCode());
                break;
            case 32:
                getErrorMessage().postValue(getAppContext().getString(AppResources.StringRes.availableBalanceLabel) + " " + selectedAccount.getBalance() + " " + selectedAccount.getCurrency().getCurrencyCode());
                break;
        }
    }

    /**
     * These transfer callbacks have no effect on this screen.
     */
    @Override
    public void showPurposes(List<Purpose> purposes) {
    }

    @Override
    public void showTransferOptions(List<TransferOptions> fxTransactions) {
    }

    @Override
    public void showMoney(Transfer.Money money) {
    }

    @Override
    public void showQuote(Transfer.Quote quote) {
    }

    public MutableLiveData<String> getBillNumber() {
        if (billNumber == null) {
            billNumber = new MutableLiveData<>();
        }
        return billNumber;
    }

    public MutableLiveData<Boolean> getShowError() {
        if (showError == null) {
            showError = new MutableLiveData<>();
        }
        return showError;
    }

    public MutableLiveData<String> getErrorMessage() {
        if (errorMessage == null) {
            errorMessage = new MutableLiveData<>();
        }
        return errorMessage;
    }

    public MutableLiveData<Boolean> getErrorVisible() {
        if (errorVisible == null) {
            errorVisible = new MutableLiveData<>();
        }
        return errorVisible;
    }

    public MutableLiveData<String> getBillName() {
        if (billName == null) {
            billName = new MutableLiveData<>();
        }
        return billName;
    }

    public MutableLiveData<String> getBillDetail() {
        if (billDetail == null) {
            billDetail = new MutableLiveData<>();
        }
        return billDetail;
    }

    public MutableLiveData<Boolean> getPaymentVisible() {
        if (paymentVisible == null) {
            paymentVisible = new MutableLiveData<>();
        }
        return paymentVisible;
    }

    public MutableLiveData<Boolean> getTotalVisible() {
        if (total == null) {
            total = new MutableLiveData<>();
        }
        return total;
    }

    public MutableLiveData<String> getTotalText() {
        if (totalText == null) {
            totalText = new MutableLiveData<>();
        }
        return totalText;
    }

    public MutableLiveData<List<String>> getAccountLabels() {
        if (accountLabels == null) {
            accountLabels = new MutableLiveData<>();
        }
        return accountLabels;
    }

    public MutableLiveData<Boolean> getOwnAccountVisible() {
        if (ownAccountVisible == null) {
            ownAccountVisible = new MutableLiveData<>();
        }
        return ownAccountVisible;
    }

    public MutableLiveData<Boolean> getTextInputVisible() {
        if (textInputVisible == null) {
            textInputVisible = new MutableLiveData<>();
        }
        return textInputVisible;
    }

    public MutableLiveData<Boolean> getAmountInputVisible() {
        if (amountInputVisible == null) {
            amountInputVisible = new MutableLiveData<>();
        }
        return amountInputVisible;
    }

    public MutableLiveData<List<String>> getDropdownOptions() {
        if (dropdownOptions == null) {
            dropdownOptions = new MutableLiveData<>();
        }
        return dropdownOptions;
    }

    public MutableLiveData<String> getAmountError() {
        if (amountError == null) {
            amountError = new MutableLiveData<>();
        }
        return amountError;
    }

    public MutableLiveData<String> getCurrencyLabel() {
        if (currencyLabel == null) {
            currencyLabel = new MutableLiveData<>();
        }
        return currencyLabel;
    }

    /**
     * Returns the same bill object as getBill.
     */
    @Override
    public Bill getBeneficiary() {
        return bill;
    }
}
