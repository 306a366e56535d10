/*
 * Drives a transfer amount form. Presenter callbacks fill the account and option lists,
 * currencies, the rate and totals. View calls change the selected account, amounts and options,
 * and after most changes confirmEnabled is recomputed from isConfirmAllowed before confirm submits
 * the selections. The send and receive fields convert into each other at exchangeRate, truncating
 * to cents, and two flags stop a programmatic update from overwriting what the user typed.
 * onFirstResult must run first, because it injects presenter and sets a neutral 1.0 rate.
 */
package transferamount;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.AppResources.StringRes;
import com.bridenix.ui.base.BaseViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import lib.ibm.model.BankAccount;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.OwnAccount;

import org.apache.commons.lang3.StringUtils;

import app.context.Purpose;
import app.context.Transfer;
import app.context.TransferOptions;
import app.core2.CardFormatter;
import app.core2.CurrencyFormatter;
import app.di.AppRegistry;
import app.ui.viewmodel.ObservableData;
import app.view.PaymentViews.PaymentFormView;
import app.view.PaymentViews.TransferFormView;
import text.NumberFormats;

public class TransferAmountViewModel extends BaseViewModel
        implements PaymentFormView {

    /**
     * Quote whose rate drives both amount conversions and the summary line. onFirstResult seeds it
     * with rate 1.0 so conversions work before the first showQuote.
     */
    public Transfer.Quote exchangeRate;

    public List<OwnAccount> ownAccounts;

    public Beneficiary beneficiary;

    public String reference;
    /**
     * Amount to send, parsed from the send field or set by setAmount; confirm submits it, and
     * isConfirmAllowed requires it to be above zero.
     */
    public double amount;
    /**
     * Last parsed receive value; it skips repeated identical input, and while it is zero showQuote
     * blanks sendAmount.
     */
    public double receiveValue;

    public OwnAccount selectedAccount;
    public MutableLiveData<String> receiveCurrency;
    /**
     * Currency symbol of the chosen own account, posted by showQuote; onSendAmountChanged appends
     * its current value to sendTotal.
     */
    public MutableLiveData<String> sendCurrency;
    public MutableLiveData<String> sendAccountLabel;
    public ObservableData<List<String>> ownAccountLabels;
    public MutableLiveData<String> accountName;
    public ObservableData<List<String>> accountNames;
    public ObservableData<Double> maxAmount;
    public ObservableData<String> amountText;
    public ObservableData<Integer[]> presetAmounts;
    public ObservableData<Boolean> amountEnabled;
    public ObservableData<Boolean> warningVisible;
    public ObservableData<Boolean> noticeVisible;
    public ObservableData<Boolean> buttonEnabled;
    /**
     * Holds the value that onSendAmountChanged converts at the rate; showQuote blanks it when
     * receiveValue is zero.
     */
    public ObservableData<String> sendAmount;
    /**
     * True while the last send change came from the user; it stops onReceiveAmountChanged from
     * writing into receiveAmount, and a user receive edit clears it.
     */
    public boolean amountFromUser;
    /**
     * Set by each receive change to whether the user typed it; while true, onSendAmountChanged
     * does not overwrite sendAmount, and a user send edit clears it.
     */
    public boolean receiveEdited;
    /**
     * Holds the value that onReceiveAmountChanged converts back at the rate; showQuote blanks it
     * when amount is zero.
     */
    public ObservableData<String> receiveAmount;
    public ObservableData<Integer> fromSelection;
    public ObservableData<Boolean> feeVisible;
    public ObservableData<Boolean> purposeRequired;
    public ObservableData<Boolean> hasBeneficiaries;
    public ObservableData<List<String>> beneficiaryNames;
    public ObservableData<Boolean> confirmEnabled;
    public MutableLiveData<String> errorMessage;
    public ObservableData<String> receiveTotal;
    public ObservableData<String> sendTotal;

    @Inject
    public TransferFormView presenter;
    public MutableLiveData<String> summary;
    /**
     * List from showPurposes; selectFromAccount indexes it in the order its labels were posted.
     */
    public List<Purpose> fromAccounts;
    /**
     * Starts as Purpose.DEFAULT in onFirstResult, so the non-null branch of isConfirmAllowed can
     * pass before any choice is made.
     */
    public Purpose selectedFromAccount;
    /**
     * Options from showTransferOptions, sorted in place by secondary label so positions match the
     * posted names; null or empty means no option is needed to confirm.
     */
    public List<TransferOptions> purposes;
    public TransferOptions selectedPurpose;
    /**
     * Amount plus charge from the last showMoney; formatTotal adds the current amount on top.
     */
    public double totalValue;
    /**
     * True when the last quote rate is anything other than exactly 1.
     */
    public boolean feeApplies;

    public TransferAmountViewModel(@NonNull Application application) {
        super(application);
    }

    public void selectPurpose(int pos) {
        selectedPurpose = purposes.get(pos);
        // Clears any text stored on the newly chosen option, so a required option starts empty and
        // confirm stays off until onPurposeInput fills it.
        selectedPurpose.setTertiaryLabel("");
        getPurposeRequired().setValue(selectedPurpose.isEnabled());
        getConfirmEnabled().setValue(isConfirmAllowed());
    }

    public void confirm() {
        // Passes the current fields as they stand, including a null selectedPurpose when none was
        // chosen.
        presenter.submitTransfer(selectedAccount, amount, selectedFromAccount,
                selectedPurpose, reference);
    }

    private static int comparePurposes(TransferOptions p1, TransferOptions p2) {
        // String.compareTo is case-sensitive, so "Z" sorts before "a".
        return p1.getSecondaryLabel().compareTo(p2.getSecondaryLabel());
    }

    @Override
    public void onFirstResult(Object result, Intent data) {
        // Injection runs first so the injected fields are in place before the dispatch below.
        AppRegistry.getLoginHelper().injectTransferAmountViewModel(this);
        // Neutral quote with the same default currency on both sides and rate 1.0, so a conversion
        // before the first showQuote leaves amounts unchanged.
        exchangeRate = new Transfer.Quote("",
                BankAccount.DEFAULT_CURRENCY, BankAccount.DEFAULT_CURRENCY,
                1.0, 0.0, 0L);

        selectedFromAccount = Purpose.DEFAULT;
        repository.dispatch(result, this);
    }

    @Override
    public void showFieldError(int value) {
        // Only the value 32 produces a message; any other value is ignored.
        if (value == 32) {
            getErrorMessage().postValue(getAppContext().getString(StringRes.transfer_amount_error));
        }
    }

    @Override
    public void showPurposes(List<Purpose> result) {
        fromAccounts = result;

        List<String> labels = new ArrayList<>();
        for (Purpose account : fromAccounts) {
            labels.add(account.getLabel());
        }
        getAccountNames().postValue(labels);
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        // Attaches this object as the presenter's listener each time this runs, after the base
        // class has done its own cancellation.
        presenter.attachListener(this);
    }

    @Override
    public void showQuote(Transfer.Quote exchange) {
        exchangeRate = exchange;
        // This is an exact comparison, so any rate other than 1.0, even 1.0001, shows the fee.
        feeApplies = exchange.getRate() != 1;
        getFeeVisible().postValue(feeApplies);

        // Reads selectedAccount and beneficiary, so setup and selectOwnAccount must have run
        // before the first quote arrives.
        String srcCurrency = CurrencyFormatter.getCurrencySymbol(
                getAppContext(), selectedAccount.getCurrency());

        String dstCurrency = CurrencyFormatter.getCurrencySymbol(
                getAppContext(), beneficiary.getCurrency());

        // Truncates rather than rounds to three decimals: rate 3.67259 becomes 3672.59, is cast to
        // 3672 and divided back to 3.672, printed "3.672"; Locale.ENGLISH keeps the dot as
        // separator.
        String rateFormatted = String.format(Locale.ENGLISH, "%.3f",
                (int) (exchange.getRate() * 1000d) / 1000d);

        // A zero amount blanks receiveAmount and a zero receive value blanks sendAmount, which are
        // the fields the conversion handlers write to.
        if (amount == 0) {
            getReceiveAmount().postValue("");
        }
        if (receiveValue == 0) {
            getSendAmount().postValue("");
        }

        getSendAccountLabel().postValue(srcCurrency);
        getSendCurrency().postValue(srcCurrency);
        getReceiveCurrency().postValue(dstCurrency);

        getSummary().postValue(getAppContext().getString(
                    StringRes.exchange_rate_summary, srcCurrency, dstCurrency, rateFormatted));
    }

    @Override
    public void showMoney(Transfer.Money summary) {
        double total = summary.getAmount();
        // Example: amount 100 and charge 2.5 give totalValue 102.5. receiveTotal shows that value
        // unformatted, while sendTotal shows formatTotal, both followed by the summary's currency
        // symbol.
        totalValue = total + summary.getCharge();

        getReceiveTotal().postValue(totalValue + " " + CurrencyFormatter
                .getCurrencySymbol(getAppContext(), summary.getCurrency()));
        getSendTotal().postValue(formatTotal() + " " + CurrencyFormatter
                .getCurrencySymbol(getAppContext(), summary.getCurrency()));
    }

    @Override
    public void showTransferOptions(List<TransferOptions> result) {
        // Checked before sorting; an empty list posts false and an empty name list.
        getHasBeneficiaries().postValue(!result.isEmpty());

        purposes = result;
        // Sorts the given list in place, so the caller's list is reordered too and must be
        // mutable.
        Collections.sort(purposes, TransferAmountViewModel::comparePurposes);

        List<String> labels = new ArrayList<>();
        for (TransferOptions transferPurpose : purposes) {
            labels.add(transferPurpose.getSecondaryLabel());
        }
        getBeneficiaryNames().postValue(labels);
    }

    @Override
    public void setup(Beneficiary source, List<OwnAccount> ownAccounts, OwnAccount selected) {
        this.beneficiary = source;
        this.ownAccounts = ownAccounts;

        List<String> labels = new ArrayList<>();
        for (OwnAccount account : ownAccounts) {
            labels.add(String.format("%s (%s) %s", account.getBranchCode(),
                    CurrencyFormatter.getCurrencySymbol(getAppContext(), account.getCurrency()),
                    CardFormatter.maskAllButLastFour(account.getNumber())));
        }
        getOwnAccountLabels().postValue(labels);

        // Only a setup before any account is chosen posts the fee flag and an initial position;
        // later calls refresh the labels only.
        if (selectedAccount == null) {
            getFeeVisible().postValue(feeApplies);
            if (ownAccounts.size() > 0) {

                // indexOf uses equals; a null or absent selected account gives -1, which falls
                // back to the first account.
                int pos = ownAccounts.indexOf(selected);

                // Posting a position selects nothing here; selectedAccount stays null until
                // selectOwnAccount runs.
                getFromSelection().postValue(pos >= 0 ? pos : 0);
            }
        }
    }

    /**
     * The beneficiary and the accounts to pay from fill this form the same way as setup.
     */
    @Override
    public void submitBeneficiaryPayment(Beneficiary beneficiary, List<OwnAccount> accounts, OwnAccount selectedAccount) {
        setup(beneficiary, accounts, selectedAccount);
    }

    public void selectOwnAccount(int pos) {
        // Choosing the current account again does nothing. Before the first selection
        // selectedAccount is null, so indexOf gives -1 (unless the list holds null) and any
        // position proceeds.
        if (pos != ownAccounts.indexOf(selectedAccount)) {
            selectedAccount = ownAccounts.get(pos);

            String label = CurrencyFormatter.getCurrencySymbol(getAppContext(),
                    selectedAccount.getCurrency());

            // The account balance becomes the upper bound offered for the amount.
            getMaxAmount().setValue(selectedAccount.getBalance());
            getAccountName().setValue(label);
            // The notice shows when isTransferAllowed is false and the warning when it is true, so
            // exactly one of them is visible.
            getNoticeVisible().setValue(!isTransferAllowed());
            getWarningVisible().setValue(isTransferAllowed());

            if (isTransferAllowed()) {
                getSendAccountLabel().setValue(label);
                // Presets from 50 to 2000 are set once and kept across later account changes.
                if (getPresetAmounts().getValue() == null) {
                    getPresetAmounts().setValue(new Integer[]{50, 100, 200, 500, 1000, 2000});
                }
            }

            // Sends the new account to the presenter with a zero amount and null from-account and
            // option, apart from any confirm.
            presenter.submitTransfer(selectedAccount, 0.0, null, null, reference);
        }
    }

    public void onPurposeInput(Editable selection) {
        // Stores the typed text on the chosen option; selectPurpose must have set selectedPurpose
        // first.
        selectedPurpose.setTertiaryLabel(selection.toString());
        getConfirmEnabled().setValue(isConfirmAllowed());
    }

    public final boolean isTransferAllowed() {
        // Both checks against the beneficiary must pass, and selectedAccount must already be set.
        return selectedAccount.isSameAccount(beneficiary)
                && selectedAccount.isDuplicateOf(beneficiary);
    }

    public void onSendAmountChanged(String number, boolean fromUser) {
        // Recorded before the equality check, so even an unchanged value updates the flag.
        amountFromUser = fromUser;

        getErrorMessage().setValue(null);
        // An empty string counts as zero; other text goes through NumberFormats.parseAmount.
        double parsed = number.isEmpty() ? 0 : NumberFormats.parseAmount(number);

        // Exact equality skips repeats, so a value echoed back unchanged does not run the
        // conversion again.
        if (amount == parsed) return;

        amount = parsed;
        getSendTotal().setValue(formatTotal() + " " + sendCurrency.getValue());
        // Convert at the current rate, truncated to two decimals
        parsed *= 100;
        // With amount 12.34 and rate 3.6725: 1234 × 3.6725 = 4531.865, truncated to 4531, giving
        // 45.31.
        parsed = (long) (parsed * exchangeRate.getRate()) / 100.0;

        // While the user last edited the receive side, the converted value is not written, so
        // their input stays.
        if (!receiveEdited) {
            getSendAmount().setValue(NumberFormats.formatAmount(parsed));
        }
        // A user edit on this side hands control back, so later receive changes are again written
        // into receiveAmount.
        if (fromUser) {
            receiveEdited = false;
        }
        getConfirmEnabled().setValue(isConfirmAllowed());
    }

    public String formatTotal() {
        // Adds the current amount to totalValue: 102.5 and 50 are formatted as 152.5 in grouped
        // form.
        return NumberFormats.formatGroupedAmount(totalValue + amount);
    }

    public void onReceiveAmountChanged(String number, boolean fromUser) {

        // Recorded before the equality check, so even an unchanged value updates the flag.
        receiveEdited = fromUser;

        double parsed = number.isEmpty() ? 0 : NumberFormats.parseAmount(number);

        if (receiveValue == parsed) return;

        receiveValue = parsed;
        // Convert back at the current rate, truncated to two decimals
        parsed *= 100;
        // Example: receive 45.31 at rate 3.6725 gives 4531 / 3.6725 ≈ 1233.77, truncated to 1233,
        // so 12.33. Converting 12.33 forward gives 45.28, so a round trip can lose cents.
        parsed = (long) (parsed / exchangeRate.getRate()) / 100.0;

        // Held back while the last send change was the user's, so a conversion does not overwrite
        // what they typed.
        if (!amountFromUser) {
            getReceiveAmount().setValue(NumberFormats.formatAmount(parsed));
        }
        if (fromUser) {
            amountFromUser = false;
        }
    }

    /**
     * Example: with amount 10 and a chosen enabled option whose text is empty, the result is
     * false; typing text makes it true. Once amount is above zero, selectedAccount must be set,
     * because isTransferAllowed reads it first.
     */
    public final boolean isConfirmAllowed() {
        // When options are offered, one must be chosen, and a required one needs its text
        return amount > 0 && (isTransferAllowed() || selectedFromAccount != null)
                && (purposes == null || purposes.isEmpty()
                || (selectedPurpose != null && !(selectedPurpose.isEnabled()
                && !StringUtils.isNotEmpty(selectedPurpose.getTertiaryLabel()))));
    }

    public void selectFromAccount(int pos) {
        // pos indexes fromAccounts in the order showPurposes posted its labels.
        selectedFromAccount = fromAccounts.get(pos);
        getConfirmEnabled().setValue(isConfirmAllowed());
    }

    public void setAmount(double value) {
        // Unlike onSendAmountChanged, this sets amount directly, with no conversion and no
        // sendTotal update.
        amount = value;
        getAmountText().setValue(NumberFormats.formatAmount(value));
        getConfirmEnabled().setValue(isConfirmAllowed());
    }

    public void setReference(String value) {
        // Stored only; confirm and selectOwnAccount pass it to submitTransfer.
        reference = value;
    }

    public ObservableData<Double> getMaxAmount() {
        // Created on first access, so early observers and setters share one instance.
        return maxAmount == null ? maxAmount = new ObservableData<>() : maxAmount;
    }

    public MutableLiveData<String> getAccountName() {
        return accountName == null ? accountName = new MutableLiveData<>() : accountName;
    }

    public ObservableData<List<String>> getAccountNames() {
        return accountNames == null ? accountNames = new ObservableData<>() : accountNames;
    }

    public ObservableData<Integer[]> getPresetAmounts() {
        return presetAmounts == null ? presetAmounts = new ObservableData<>() : presetAmounts;
    }

    public ObservableData<String> getAmountText() {
        return amountText == null ? amountText = new ObservableData<>() : amountText;
    }

    public ObservableData<Boolean> getAmountEnabled() {
        return amountEnabled == null ? amountEnabled = new ObservableData<>() : amountEnabled;
    }

    public ObservableData<Boolean> getButtonEnabled() {
        return buttonEnabled == null ? buttonEnabled = new ObservableData<>() : buttonEnabled;
    }

    public ObservableData<Boolean> getWarningVisible() {
        return warningVisible == null ? warningVisible = new ObservableData<>() : warningVisible;
    }

    public ObservableData<Boolean> getNoticeVisible() {
        return noticeVisible == null ? noticeVisible = new ObservableData<>() : noticeVisible;
    }

    public MutableLiveData<String> getSendCurrency() {
        return sendCurrency == null ? sendCurrency = new MutableLiveData<>() : sendCurrency;
    }

    public ObservableData<Integer> getFromSelection() {
        return fromSelection == null ? fromSelection = new ObservableData<>() : fromSelection;
    }

    public ObservableData<String> getSendAmount() {
        return sendAmount == null ? sendAmount = new ObservableData<>() : sendAmount;
    }

    public ObservableData<String> getReceiveAmount() {
        return receiveAmount == null ? receiveAmount = new ObservableData<>() : receiveAmount;
    }

    public ObservableData<Boolean> getFeeVisible() {
        return feeVisible == null ? feeVisible = new ObservableData<>() : feeVisible;
    }

    public ObservableData<Boolean> getPurposeRequired() {
        return purposeRequired == null ? purposeRequired = new ObservableData<>() : purposeRequired;
    }

    public MutableLiveData<String> getSendAccountLabel() {
        return sendAccountLabel == null ? sendAccountLabel = new MutableLiveData<>() : sendAccountLabel;
    }

    public ObservableData<List<String>> getOwnAccountLabels() {
        return ownAccountLabels == null ? ownAccountLabels = new ObservableData<>() : ownAccountLabels;
    }

    public ObservableData<Boolean> getHasBeneficiaries() {
        return hasBeneficiaries == null ? hasBeneficiaries = new ObservableData<>() : hasBeneficiaries;
    }

    public ObservableData<List<String>> getBeneficiaryNames() {
        return beneficiaryNames == null ? beneficiaryNames = new ObservableData<>() : beneficiaryNames;
    }

    public ObservableData<Boolean> getConfirmEnabled() {
        return confirmEnabled == null ? confirmEnabled = new ObservableData<>() : confirmEnabled;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage == null ? errorMessage = new MutableLiveData<>() : errorMessage;
    }

    public ObservableData<String> getReceiveTotal() {
        return receiveTotal == null ? receiveTotal = new ObservableData<>() : receiveTotal;
    }

    public MutableLiveData<String> getReceiveCurrency() {
        return receiveCurrency == null ? receiveCurrency = new MutableLiveData<>() : receiveCurrency;
    }

    public MutableLiveData<String> getSummary() {
        return summary == null ? summary = new MutableLiveData<>() : summary;
    }

    public ObservableData<String> getSendTotal() {
        return sendTotal == null ? sendTotal = new ObservableData<>() : sendTotal;
    }
}
