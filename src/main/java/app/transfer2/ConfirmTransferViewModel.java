package app.transfer2;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.d0_2;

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

import org.apache.commons.lang3.t_2;

/**
 * Builds the transfer confirmation screen. Each displayed value is an observable holder created on
 * first use, and showTransactionDetails fills them all from one Transfer.
 */
public class ConfirmTransferViewModel extends BaseViewModel implements PaymentViews.PaymentBaseView, SolroTix.TransactionDetailView {
    @Inject
    public Actions actions;
    /**
     * These fields stay null until their getter runs, so read them through the getters, not
     * directly.
     */
    public ObservableData<Boolean> editable;
    public d0_2<String> descriptionText;
    public d0_2<String> recipientName;
    public d0_2<String> recipientDetails;
    public d0_2<String> summaryText;
    public d0_2<String> feeText;
    public d0_2<String> nickname;
    public d0_2<String> sourceName;
    public d0_2<String> sourceNumber;
    public d0_2<String> amountText;
    public d0_2<String> payeeAmountText;
    public d0_2<Double> exchangeRate;
    public d0_2<Double> amount;
    public d0_2<Double> totalAmount;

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
        // Injection has to come first: it sets repository and actions, and bind uses repository.
        AppRegistry.getLoginSession().inject(this);
        repository.dispatch(result, this);
    }

    public d0_2<String> getPayeeAmountText() {
        if (payeeAmountText == null) {
            payeeAmountText = new d0_2<>();
        }
        return payeeAmountText;
    }

    @Override
    public void cancelPending() {
        // Pending work is cancelled before actions is told, with this view model passed as the
        // navigation target.
        super.cancelPending();
        actions.onActionResult(this);
    }

    public d0_2<String> getSummaryText() {
        if (summaryText == null) {
            summaryText = new d0_2<>();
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

    public d0_2<String> getDescriptionText() {
        if (descriptionText == null) {
            descriptionText = new d0_2<>();
        }
        return descriptionText;
    }

    /**
     * Bills show the bill label and number. Other beneficiaries show the grouped card number, or
     * fall back to the plain number when grouping gives an empty string.
     */
    public final String describeBeneficiary(Beneficiary beneficiary) {
        if (beneficiary instanceof Bill) {
            return getAppContext().getString(AppResources.StringRes.bill_label) + ": " + beneficiary.getNumber();
        }
        String creditCardNumber = BeneficiaryImageUtils.formatAsGroups(beneficiary.getCardNumber());
        return creditCardNumber.isEmpty() ? beneficiary.getNumber() : creditCardNumber;
    }

    public d0_2<String> getRecipientName() {
        if (recipientName == null) {
            recipientName = new d0_2<>();
        }
        return recipientName;
    }

    public d0_2<String> getFeeText() {
        if (feeText == null) {
            feeText = new d0_2<>();
        }
        return feeText;
    }

    @Override
    public void showTransactionDetails(Transfer transfer) {
        // The screen title comes from actions and is published before any field.
        getStringEvent().o(actions.getTitle());
        Beneficiary beneficiary = transfer.getBeneficiary();
        getSourceName().o(transfer.getAccount().getBranchCode());
        getSourceNumber().o(transfer.getAccount().getNumber());
        // With no category code the nickname is not written, so it keeps any earlier value.
        // hasNickname and nicknameMissing below carry the visible state.
        if (beneficiary.getCategoryCode() != null) {
            getNickname().o(beneficiary.getCategoryCode());
        }
        getRecipientDetails().o(BeneficiaryImageUtils.getInitials(beneficiary));
        // Shows either the name alone or the branch code, " - " and the name, depending on t_2.C0
        // of the branch code.
        getRecipientName().o(t_2.C0(beneficiary.getBranchCode()) ? beneficiary.getName() : beneficiary.getBranchCode() + " - " + beneficiary.getName());
        getDescriptionText().o(describeBeneficiary(beneficiary));
        getAmount().o(transfer.getAmount());
        getAmountText().o(CurrencyFormatter.getCurrencySymbol(getAppContext(), transfer.getAccount().getCurrency()));
        // truncated, not rounded, to two decimals
        double rate = (int) (transfer.getQuote().getRate() * 100) / 100.0;
        getExchangeRate().o(rate);
        getPayeeAmountText().o(CurrencyFormatter.getCurrencySymbol(getAppContext(), transfer.getBeneficiary().getCurrency()));
        // The summary uses the display rate, cut to three decimals (3.67298 gives 3.672), not the
        // two-decimal rate above. Locale.ENGLISH keeps "." as the separator.
        getSummaryText().o(
                getAppContext().
                        getString(AppResources.StringRes.exchange_rate_format,
                                CurrencyFormatter.getCurrencySymbol(getAppContext(), transfer.getAccount().getCurrency()), CurrencyFormatter.getCurrencySymbol(getAppContext(), transfer.getBeneficiary().getCurrency()),
                                String.format(Locale.ENGLISH, "%.3f", (int) (transfer.getQuote().getDisplayRate() * 1000) / 1000.0)));
        // Adds amount, payee fee and payee charge as plain doubles with no conversion, so 100 + 5
        // + 2.5 gives 107.5.
        getTotalAmount().o(transfer.getAmount() + transfer.getPayee().getFee() + transfer.getPayee().getCharge());
        getFeeText().o(CurrencyFormatter.getCurrencySymbol(getAppContext(), transfer.getPayee().getCurrency()));
        getHasNickname().o(beneficiary.getCategoryCode() != null);
        getNicknameMissing().o(beneficiary.getCategoryCode() == null);
        getNotBill().o(!(beneficiary instanceof Bill));
        // Editing and the options are offered only when the account and beneficiary currencies
        // differ.
        getEditable().o(!transfer.isSameCurrency());
        getOptionsVisible().o(!transfer.isSameCurrency());
        // No fee is shown for bills or CardSummary beneficiaries.
        getFeeVisible().o(!((beneficiary instanceof Bill) || (beneficiary instanceof CardSummary)));
    }

    public ObservableData<Boolean> getFeeVisible() {
        if (feeVisible == null) {
            feeVisible = new ObservableData<>();
        }
        return feeVisible;
    }

    public d0_2<String> getSourceNumber() {
        if (sourceNumber == null) {
            sourceNumber = new d0_2<>();
        }
        return sourceNumber;
    }

    public ObservableData<Boolean> getNotBill() {
        if (notBill == null) {
            notBill = new ObservableData<>();
        }
        return notBill;
    }

    public d0_2<String> getSourceName() {
        if (sourceName == null) {
            sourceName = new d0_2<>();
        }
        return sourceName;
    }

    public d0_2<String> getNickname() {
        if (nickname == null) {
            nickname = new d0_2<>();
        }
        return nickname;
    }

    public ObservableData<Boolean> getHasNickname() {
        if (hasNickname == null) {
            hasNickname = new ObservableData<>();
        }
        return hasNickname;
    }

    public d0_2<Double> getAmount() {
        if (amount == null) {
            amount = new d0_2<>();
        }
        return amount;
    }

    public d0_2<String> getAmountText() {
        if (amountText == null) {
            amountText = new d0_2<>();
        }
        return amountText;
    }

    public d0_2<String> getRecipientDetails() {
        if (recipientDetails == null) {
            recipientDetails = new d0_2<>();
        }
        return recipientDetails;
    }

    public ObservableData<Boolean> getNicknameMissing() {
        if (nicknameMissing == null) {
            nicknameMissing = new ObservableData<>();
        }
        return nicknameMissing;
    }


    public d0_2<Double> getExchangeRate() {
        if (exchangeRate == null) {
            exchangeRate = new d0_2<>();
        }
        return exchangeRate;
    }

    public d0_2<Double> getTotalAmount() {
        if (totalAmount == null) {
            totalAmount = new d0_2<>();
        }
        return totalAmount;
    }

    /**
     * Set by injection. confirm runs on confirmation, onActionResult runs after cancelPending, and
     * getTitle supplies the screen title.
     */
    public interface Actions {
        void confirm();

        void onActionResult(NavigationTarget target);

        String getTitle();
    }
}
