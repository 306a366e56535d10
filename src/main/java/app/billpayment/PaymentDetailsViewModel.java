package app.billpayment;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.d0_2;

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

import org.apache.commons.lang3.t_2;

import app.billpayment.callback.ConfirmContracts;

import billpay.contract.BeneficiaryContract;
import billpay.contract.PaymentContract;

import app.di.AppRegistry;

import app.core2.CardFormatter;
import app.core2.CurrencyFormatter;

import text.NumberFormats;

/**
 * Screen state for paying a bill: shows the bill, builds the account and amount choices, computes
 * the displayed total and gates the pay button. Most methods read the bill field without a null
 * check, so showBill must run first.
 */
public class PaymentDetailsViewModel extends BaseViewModel implements PaymentContract.PaymentEntryContract, BeneficiaryContract.BeneficiaryPaymentView, ConfirmContracts.ConfirmCallback {

    @Inject
    public UseCase2<FlowState> triggers;

    @Inject
    public BeneficiaryContract.BeneficiaryTransferView flow;

    public List<OwnAccount> accounts;
    public Bill bill;

    public OwnAccount selectedAccount;

    public double enteredAmount;
    /**
     * -1 means no dropdown amount has been chosen. updatePayEnabled keeps pay disabled while it
     * holds, and getSelectedAmount would pass it to List.get, which throws for a negative index.
     */
    public int selectedIndex = -1;

    public String note;

    public d0_2<Boolean> textInputVisible;
    public d0_2<Boolean> amountInputVisible;
    public d0_2<List<String>> dropdownOptions;
    public d0_2<String> amountError;
    public d0_2<String> currencyLabel;
    public d0_2<Boolean> showError;
    public d0_2<String> errorMessage;
    public d0_2<Boolean> errorVisible;

    public d0_2<String> billNumber;
    public d0_2<String> billName;
    public d0_2<String> billDetail;
    public d0_2<Boolean> paymentVisible;
    public d0_2<Boolean> total;
    public d0_2<String> totalText;
    public d0_2<Boolean> ownAccountVisible;
    public d0_2<List<String>> accountLabels;
    public d0_2<Boolean> payEnabled;
    public d0_2<String> confirmText;
    public d0_2<String> reference;
    public d0_2<Double> fee;

    public PaymentDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Both result callbacks only reattach this view model under the given tag; the result intent
     * is ignored.
     */
    @Override
    public void onFirstResult(Object tag, Intent result) {
        activityInjector.attach(tag, this);
    }

    @Override
    public void onSecondResult(Object tag, Intent result) {
        activityInjector.attach(tag, this);
    }

    /**
     * Each getter creates its holder on first call. The public field stays null until then, so
     * read it through the getter.
     */
    public d0_2<String> getConfirmText() {
        if (confirmText == null) {
            confirmText = new d0_2<>();
        }
        return confirmText;
    }

    /**
     * flow is dereferenced here, so injection must have run before this is called.
     */
    @Override
    public void cancelPending() {
        super.cancelPending();
        flow.detach(this);
    }

    public d0_2<Boolean> getPayEnabled() {
        if (payEnabled == null) {
            payEnabled = new d0_2<>();
        }
        return payEnabled;
    }

    public d0_2<Double> getFee() {
        if (fee == null) {
            fee = new d0_2<>();
        }
        return fee;
    }

    public d0_2<String> getReference() {
        if (reference == null) {
            reference = new d0_2<>();
        }
        return reference;
    }

    @Override
    public void onBillChanged(Bill bill) {
        updateAmountState(bill);
    }

    @Override
    public void showBill(Bill bill) {
        // This is stored first because later callbacks such as updateTotal, formatAmounts and
        // showFieldError read this field.
        this.bill = bill;

        // When t_2.H0 accepts the alias, the alias becomes the title and the bill name moves in
        // front of the details text.
        boolean showAlias = t_2.H0(bill.getAlias());
        getBillName().o(showAlias ? bill.getAlias() : bill.getName());
        String billDetails = bill.getDetails().getText();
        getBillDetail().o(showAlias ? bill.getName() + " " + billDetails : billDetails);
        getBillNumber().o(bill.getNumber());

        // Moi bills hide both the payment section and the own-account section.
        getPaymentVisible().o(!(bill instanceof Moi));
        getOwnAccountVisible().o(!(bill instanceof Moi));

        // This fires only after every bill field above has been posted.
        triggers.execute(FlowState.of(60));
    }

    @Override
    public void submitBeneficiaryPayment(Beneficiary beneficiary, List<OwnAccount> accounts, OwnAccount ownAccounts) {
        this.accounts = accounts;

        // Only PREPAID and CREDIT accounts get a label; any other type is left out, while accounts
        // keeps every entry.
        List<String> displayOwnAccounts = new ArrayList<>();
        for (OwnAccount ownAccount : this.accounts) {
            if (ownAccount.getType() == BankAccount.Type.PREPAID) {
                displayOwnAccounts.add(getAppContext().getString(AppResources.StringRes.prepaidCardLabel) + " " + CardFormatter.maskAllButLastFour(ownAccount.getNumber()) + " - " + ownAccount.getBalance() + " " + ownAccount.getCurrency().getCurrencyCode());
            } else if (ownAccount.getType() == BankAccount.Type.CREDIT) {
                displayOwnAccounts.add(getAppContext().getString(AppResources.StringRes.creditCardLabel) + " " + CardFormatter.maskAllButLastFour(ownAccount.getNumber()) + " - " + ownAccount.getBalance() + " " + ownAccount.getCurrency().getCurrencyCode());
            }

            // This sits inside the loop, so with an empty account list the label is not set here.
            // It also needs bill to be set already.
            getCurrencyLabel().o(CurrencyFormatter.getCurrencySymbol(getAppContext(), bill.getCurrency()));

        }

        getAccountLabels().o(displayOwnAccounts);
    }

    public void onAmountEntered(double amountEntered) {
        enteredAmount = amountEntered;

        updateTotal(enteredAmount);
        getErrorMessage().r(null);

        // For a bounded range the range hint is shown again after each entry; an unlimited range
        // leaves it as it was.
        if (!bill.getAmountRange().isUnlimited()) {
            getShowError().r(true);
        }

        updatePayEnabled();
    }

    public void selectAmount(int index) {
        // index must be valid for bill.getAmounts(). It is kept so that getSelectedAmount returns
        // the same entry.
        selectedIndex = index;
        updateTotal(bill.getAmounts().get(index));
        updatePayEnabled();
    }

    public void selectAccount(int position) {
        // position indexes accounts, the list given to submitBeneficiaryPayment.
        selectedAccount = accounts.get(position);
        getErrorMessage().r(null);
        updatePayEnabled();
    }

    public void submitPayment() {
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

    public final List<String> formatAmounts() {
        List<String> result = new ArrayList<>();

        for (Double amount : bill.getAmounts()) {
            result.add(NumberFormats.formatGroupedAmount(amount) + " " + bill.getCurrency().getCurrencyCode());
        }

        return result;
    }

    public final double getSelectedAmount() {
        if (bill.getAmountInputType() == Bill.AmountInputType.DROPDOWN) {
            return bill.getAmounts().get(selectedIndex);
        } else {
            return enteredAmount;
        }
    }

    /**
     * Nothing is shown for bills without a balance. bill.getAmount() is read as a percentage: 2.0
     * gives 0.02, so an amount of 150 adds a fee of 3 for a total of 153 before formatting.
     */
    public final void updateTotal(Double amount) {
        if (bill.hasBalance()) {
            getTotalVisible().r(true);

            double outstanding = bill.getAmount();
            double percentage = outstanding / 100;
            // The fee goes through formatAmount and back, so formatAmount must return text that
            // Double.parseDouble accepts, or a NumberFormatException follows. This local shadows
            // the fee field, which stays untouched.
            double fee = Double.parseDouble(NumberFormats.formatAmount(percentage * amount));
            String formattedTotal = NumberFormats.formatGroupedAmount(amount + fee);

            getTotalText().r(String.format("%s %s %s", getAppContext().getString(AppResources.StringRes.totalAmountLabel), formattedTotal, bill.getCurrency()));
        }
    }

    public final void updatePayEnabled() {
        boolean accountSelected = selectedAccount != null;

        boolean amountValid;

        if (bill.getAmountInputType() == Bill.AmountInputType.DROPDOWN) {
            // Pay needs an account plus either a chosen dropdown entry or an amount above zero.
            // Range limits are not checked here.
            amountValid = selectedIndex != -1;
        } else {
            amountValid = enteredAmount > 0;
        }

        getPayEnabled().r(accountSelected && amountValid);
    }

    public final void updateAmountState(Bill bill) {
        if (!bill.getAmountRange().isUnlimited()) {
            getAmountError().o(String.format("%s : %s %s",
                    getAppContext().getString(AppResources.StringRes.minimumAmountLabel),
                    NumberFormats.formatGroupedAmount(bill.getAmountRange().getMinimum()),
                    bill.getCurrency().getCurrencyCode()
            ));
            // For dropdown bills this is reset to false just below, so the minimum hint shows only
            // for typed amounts.
            getShowError().o(true);
        }

        if (bill.getAmountInputType() == Bill.AmountInputType.DROPDOWN) {
            getAmountInputVisible().o(true);
            getTextInputVisible().o(false);
            getShowError().o(false);

            getDropdownOptions().r(formatAmounts());
        } else {
            getAmountInputVisible().o(false);
            getTextInputVisible().o(true);

            getCurrencyLabel().o(CurrencyFormatter.getCurrencySymbol(getAppContext(), bill.getCurrency()));

            // For typed amounts the range's default amount fills confirmText.
            String confirmBalance = NumberFormats.formatAmount(bill.getAmountRange().getDefaultAmount());

            getConfirmText().o(confirmBalance);

            if (bill.getAmountRange().isUnlimited()) {
                getErrorVisible().o(false);
            }
        }

        if (bill instanceof Moi) {
            Moi moi = (Moi) bill;

            getReference().o(moi.getNote());
            getFee().o(moi.getAmount2());
        }
    }

    @Override
    public void onResumeCheck() {
        AppRegistry.getAppToken().inject(this);
    }

    @Override
    public void showFieldError(int errorCode) {
        // The range hint is hidden for every code, even one that no case matches. Codes are
        // matched exactly, so 64|128 = 192 sets no message.
        getShowError().o(false);
        // 32 reports the selected account's balance, 64 and 128 the bill's minimum and maximum
        switch (errorCode) {
            case 64:
                getErrorMessage().o("Minimum Payment Due: " + bill.getAmountRange().getMinimum() + " " + bill.getCurrency().getCurrencyCode());
                break;
            case 128:
                getErrorMessage().o("Maximum Payment Due: " + bill.getAmountRange().getMaximum() + " " + bill.getCurrency().getCurrencyCode());
                break;
            // selectedAccount must be set before this code arrives.
            case 32:
                getErrorMessage().o(getAppContext().getString(AppResources.StringRes.availableBalanceLabel) + " " + selectedAccount.getBalance() + " " + selectedAccount.getCurrency().getCurrencyCode());
                break;
        }
    }

    @Override
    public void onItemsLoaded(List<Purpose> purposes) {
    }

    @Override
    public void onTransactionsLoaded(List<TransferOptions> fxTransactions) {
    }

    @Override
    public void onSelectionChanged(Transfer.Money money) {
    }

    @Override
    public void onResultReceived(Transfer.Quote quote) {
    }

    public d0_2<String> getBillNumber() {
        if (billNumber == null) {
            billNumber = new d0_2<>();
        }
        return billNumber;
    }

    public d0_2<Boolean> getShowError() {
        if (showError == null) {
            showError = new d0_2<>();
        }
        return showError;
    }

    public d0_2<String> getErrorMessage() {
        if (errorMessage == null) {
            errorMessage = new d0_2<>();
        }
        return errorMessage;
    }

    public d0_2<Boolean> getErrorVisible() {
        if (errorVisible == null) {
            errorVisible = new d0_2<>();
        }
        return errorVisible;
    }

    public d0_2<String> getBillName() {
        if (billName == null) {
            billName = new d0_2<>();
        }
        return billName;
    }

    public d0_2<String> getBillDetail() {
        if (billDetail == null) {
            billDetail = new d0_2<>();
        }
        return billDetail;
    }

    public d0_2<Boolean> getPaymentVisible() {
        if (paymentVisible == null) {
            paymentVisible = new d0_2<>();
        }
        return paymentVisible;
    }

    /**
     * This is backed by the field total.
     */
    public d0_2<Boolean> getTotalVisible() {
        if (total == null) {
            total = new d0_2<>();
        }
        return total;
    }

    public d0_2<String> getTotalText() {
        if (totalText == null) {
            totalText = new d0_2<>();
        }
        return totalText;
    }

    public d0_2<List<String>> getAccountLabels() {
        if (accountLabels == null) {
            accountLabels = new d0_2<>();
        }
        return accountLabels;
    }

    public d0_2<Boolean> getOwnAccountVisible() {
        if (ownAccountVisible == null) {
            ownAccountVisible = new d0_2<>();
        }
        return ownAccountVisible;
    }

    public d0_2<Boolean> getTextInputVisible() {
        if (textInputVisible == null) {
            textInputVisible = new d0_2<>();
        }
        return textInputVisible;
    }

    public d0_2<Boolean> getAmountInputVisible() {
        if (amountInputVisible == null) {
            amountInputVisible = new d0_2<>();
        }
        return amountInputVisible;
    }

    public d0_2<List<String>> getDropdownOptions() {
        if (dropdownOptions == null) {
            dropdownOptions = new d0_2<>();
        }
        return dropdownOptions;
    }

    public d0_2<String> getAmountError() {
        if (amountError == null) {
            amountError = new d0_2<>();
        }
        return amountError;
    }

    public d0_2<String> getCurrencyLabel() {
        if (currencyLabel == null) {
            currencyLabel = new d0_2<>();
        }
        return currencyLabel;
    }

    /**
     * This returns the same field as getBill.
     */
    @Override
    public Bill getCurrentBill() {
        return bill;
    }
}
