/*
 * Backs a transfer confirmation screen by turning one Transfer into display values held in lazily
 * created LiveData and ObservableData holders. When the first result arrives, the view model is
 * injected from the login session and then passes that result to the repository with itself as the
 * receiving view. showTransactionDetails, also reached through setTransfer, fills every holder
 * with postValue, which LiveData accepts from any thread. The injected Actions supplies the screen
 * title and takes the confirm and cancel steps.
 */
package app.transfer2;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.navigation.NavigationTarget;
import app.context.CardSummary;
import app.context.Transfer;
import app.core2.BeneficiaryImageUtils;
import app.core2.CurrencyFormatter;
import app.di.AppRegistry;
import app.ui.viewmodel.ObservableData;
import app.view.PaymentViews;

import com.bridenix.AppResources;
import com.bridenix.contract.flow.SolroTix;
import com.bridenix.ui.base.BaseViewModel;

import java.util.Locale;

import javax.inject.Inject;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.Bill;
import lib.ibm.model.Card;

import org.apache.commons.lang3.StringUtils;

public class ConfirmTransferViewModel extends BaseViewModel implements PaymentViews.PaymentBaseView, SolroTix.TransactionDetailView {
    /**
     * Set by member injection through injectActions; confirmTransfer, cancelPending and
     * showTransactionDetails all dereference it, so they need injection to have happened first.
     */
    @Inject
    public Actions actions;
    /**
     * Each holder below stays null until its getter first runs, so code that reads a field
     * directly instead of through its getter can see null.
     */
    public ObservableData<Boolean> editable;
    public MutableLiveData<String> descriptionText;
    public MutableLiveData<String> recipientName;
    public MutableLiveData<String> recipientDetails;
    public MutableLiveData<String> summaryText;
    public MutableLiveData<String> feeText;
    public MutableLiveData<String> nickname;
    public MutableLiveData<String> sourceName;
    public MutableLiveData<String> sourceNumber;
    public MutableLiveData<String> amountText;
    public MutableLiveData<String> payeeAmountText;
    public MutableLiveData<Double> exchangeRate;
    public MutableLiveData<Double> amount;
    public MutableLiveData<Double> totalAmount;

    public ObservableData<Boolean> hasNickname;
    public ObservableData<Boolean> nicknameMissing;
    public ObservableData<Boolean> notBill;
    public ObservableData<Boolean> optionsVisible;
    public ObservableData<Boolean> feeVisible;


    public ConfirmTransferViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent arguments) {
        // Injection runs before dispatch so that actions and the other injected members are in
        // place before the result is handled.
        AppRegistry.getLoginSession().injectConfirmTransferViewModel(this);
        repository.dispatch(result, this);
    }

    public MutableLiveData<String> getPayeeAmountText() {
        // The holder is created on the first call and reused afterwards; every getter in this
        // class follows the same lazy pattern.
        if (payeeAmountText == null) {
            payeeAmountText = new MutableLiveData<>();
        }
        return payeeAmountText;
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        // The base class cancels first, and this view model is then handed to Actions as the
        // NavigationTarget for the outcome.
        actions.onActionResult(this);
    }

    public MutableLiveData<String> getSummaryText() {
        if (summaryText == null) {
            summaryText = new MutableLiveData<>();
        }
        return summaryText;
    }

    public ObservableData<Boolean> getOptionsVisible() {
        if (optionsVisible == null) {
            optionsVisible = new ObservableData<>();
        }
        return optionsVisible;
    }

    public ObservableData<Boolean> getEditable() {
        if (editable == null) {
            editable = new ObservableData<>();
        }
        return editable;
    }

    public void confirmTransfer() {
        actions.confirm();
    }

    public MutableLiveData<String> getDescriptionText() {
        if (descriptionText == null) {
            descriptionText = new MutableLiveData<>();
        }
        return descriptionText;
    }

    /**
     * Bills show the bill label and number. Card beneficiaries show the grouped card number; other
     * beneficiaries, and cards whose grouping gives an empty string, fall back to the plain number.
     */
    public final String describeBeneficiary(Beneficiary beneficiary) {
        if (beneficiary instanceof Bill) {
            return getAppContext().getString(AppResources.StringRes.bill_label) + ": " + beneficiary.getNumber();
        }
        // Non-card beneficiaries pass null here, and the result goes straight to isEmpty, so the
        // fallback on the next line relies on formatAsGroups returning a string, not null, in that
        // case.
        String creditCardNumber = BeneficiaryImageUtils.formatAsGroups(beneficiary instanceof Card ? ((Card) beneficiary).getCardNumber() : null);
        return creditCardNumber.isEmpty() ? beneficiary.getNumber() : creditCardNumber;
    }

    public MutableLiveData<String> getRecipientName() {
        if (recipientName == null) {
            recipientName = new MutableLiveData<>();
        }
        return recipientName;
    }

    public MutableLiveData<String> getFeeText() {
        if (feeText == null) {
            feeText = new MutableLiveData<>();
        }
        return feeText;
    }

    @Override
    public void setTransfer(Transfer transfer) {
        // This method only forwards, so both entry points fill the screen the same way.
        showTransactionDetails(transfer);
    }

    @Override
    public void showTransactionDetails(Transfer transfer) {
        getStringEvent().postValue(actions.getTitle());
        Beneficiary beneficiary = transfer.getBeneficiary();
        // The source name shown is the account's branch code, not an account name.
        getSourceName().postValue(transfer.getAccount().getBranchCode());
        getSourceNumber().postValue(transfer.getAccount().getNumber());
        // When the category code is null, nothing is posted, so any nickname set earlier stays in
        // the holder; the flags below report the missing case instead.
        if (beneficiary.getCategoryCode() != null) {
            getNickname().postValue(beneficiary.getCategoryCode());
        }
        getRecipientDetails().postValue(BeneficiaryImageUtils.getInitials(beneficiary));
        // Shows either the name alone or the branch code, " - " and the name, depending on StringUtils.isEmpty
        // of the branch code.
        getRecipientName().postValue(StringUtils.isEmpty(beneficiary.getBranchCode()) ? beneficiary.getName() : beneficiary.getBranchCode() + " - " + beneficiary.getName());
        getDescriptionText().postValue(describeBeneficiary(beneficiary));
        getAmount().postValue(transfer.getAmount());
        // Despite its name, this holder gets the source account's currency symbol, not a formatted
        // amount; the amount itself goes to the holder above.
        getAmountText().postValue(CurrencyFormatter.getCurrencySymbol(getAppContext(), transfer.getAccount().getCurrency()));
        // truncated, not rounded, to two decimals
        double rate = (int) (transfer.getQuote().getRate() * 100) / 100.0;
        // Worked case: 3.67298 times 100 is 367.298, the int cast drops the fraction to give 367,
        // and dividing by 100.0 gives 3.67. A negative rate is cut toward zero, and a rate above
        // about 21474836 saturates at the int maximum.
        getExchangeRate().postValue(rate);
        // The payee side uses the beneficiary's currency, so when the currencies differ the two
        // symbols differ.
        getPayeeAmountText().postValue(CurrencyFormatter.getCurrencySymbol(getAppContext(), transfer.getBeneficiary().getCurrency()));
        // The summary uses the rate cut to three decimals (3.67298 gives 3.672), not the
        // two-decimal value above. Locale.ENGLISH keeps "." as the separator.
        getSummaryText().postValue(
                getAppContext().
                        getString(AppResources.StringRes.exchange_rate_format,
                                CurrencyFormatter.getCurrencySymbol(getAppContext(), transfer.getAccount().getCurrency()), CurrencyFormatter.getCurrencySymbol(getAppContext(), transfer.getBeneficiary().getCurrency()),
                                String.format(Locale.ENGLISH, "%.3f", (int) (transfer.getQuote().getRate() * 1000) / 1000.0)));
        // The three values are added as plain doubles with no currency conversion; for example, an
        // amount of 100, a payee amount of 5 and a charge of 2 give a total of 107.
        getTotalAmount().postValue(transfer.getAmount() + transfer.getPayee().getAmount() + transfer.getPayee().getCharge());
        // The fee symbol is read from the payee's currency, independently of the account and
        // beneficiary currencies.
        getFeeText().postValue(CurrencyFormatter.getCurrencySymbol(getAppContext(), transfer.getPayee().getCurrency()));
        // Both flags come from the same null test, so exactly one of them is true after each call.
        getHasNickname().postValue(beneficiary.getCategoryCode() != null);
        getNicknameMissing().postValue(beneficiary.getCategoryCode() == null);
        getNotBill().postValue(!(beneficiary instanceof Bill));
        // Editing and the extra options are shown only when the transfer is not in a single
        // currency; for a same-currency transfer both are false.
        getEditable().postValue(!transfer.isSameCurrency());
        getOptionsVisible().postValue(!transfer.isSameCurrency());
        // The fee row is hidden for Bill and CardSummary beneficiaries and shown for every other
        // type.
        getFeeVisible().postValue(!((beneficiary instanceof Bill) || (beneficiary instanceof CardSummary)));
    }

    public ObservableData<Boolean> getFeeVisible() {
        if (feeVisible == null) {
            feeVisible = new ObservableData<>();
        }
        return feeVisible;
    }

    public MutableLiveData<String> getSourceNumber() {
        if (sourceNumber == null) {
            sourceNumber = new MutableLiveData<>();
        }
        return sourceNumber;
    }

    public ObservableData<Boolean> getNotBill() {
        if (notBill == null) {
            notBill = new ObservableData<>();
        }
        return notBill;
    }

    public MutableLiveData<String> getSourceName() {
        if (sourceName == null) {
            sourceName = new MutableLiveData<>();
        }
        return sourceName;
    }

    public MutableLiveData<String> getNickname() {
        if (nickname == null) {
            nickname = new MutableLiveData<>();
        }
        return nickname;
    }

    public ObservableData<Boolean> getHasNickname() {
        if (hasNickname == null) {
            hasNickname = new ObservableData<>();
        }
        return hasNickname;
    }

    public MutableLiveData<Double> getAmount() {
        if (amount == null) {
            amount = new MutableLiveData<>();
        }
        return amount;
    }

    public MutableLiveData<String> getAmountText() {
        if (amountText == null) {
            amountText = new MutableLiveData<>();
        }
        return amountText;
    }

    public MutableLiveData<String> getRecipientDetails() {
        if (recipientDetails == null) {
            recipientDetails = new MutableLiveData<>();
        }
        return recipientDetails;
    }

    public ObservableData<Boolean> getNicknameMissing() {
        if (nicknameMissing == null) {
            nicknameMissing = new ObservableData<>();
        }
        return nicknameMissing;
    }


    public MutableLiveData<Double> getExchangeRate() {
        if (exchangeRate == null) {
            exchangeRate = new MutableLiveData<>();
        }
        return exchangeRate;
    }

    public MutableLiveData<Double> getTotalAmount() {
        if (totalAmount == null) {
            totalAmount = new MutableLiveData<>();
        }
        return totalAmount;
    }

    /**
     * These are callbacks the view model depends on but does not implement: getTitle is read when
     * details are shown, confirm runs from confirmTransfer, and onActionResult receives this view
     * model after cancelPending.
     */
    public interface Actions {
        void confirm();

        void onActionResult(NavigationTarget target);

        String getTitle();
    }
}
