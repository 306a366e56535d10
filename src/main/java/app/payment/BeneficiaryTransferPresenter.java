/*
 * Specializes the transfer presenter for payments to a beneficiary. The request code stored at
 * attach decides which beneficiary view is built. For code 84, getBeneficiary waits on the runner
 * until onBeneficiarySelected replies on BENEFICIARY_KEY, and the source account comes from a
 * balance view. For the other codes, the beneficiary is read straight from the view. The chosen
 * beneficiary and account are kept in fields so the form can be set up and submitTransfer can
 * record them. The aborted flag stops later back events once a back event has aborted the flow.
 */
package app.payment;

import android.content.Context;

import com.bridenix.AppResources;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import java.util.List;
import java.util.UUID;

import app.context.Purpose;
import app.context.Transfer;
import app.context.TransferOptions;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.view.PaymentViews;
import lib.ibm.model.BankAccount;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.OwnAccount;
import lib.ibm.uc.NoPayingAccounts;

public class BeneficiaryTransferPresenter extends TransferPresenterBase<Beneficiary, PaymentViews.PaymentFormView> {

    public static final UUID BENEFICIARY_KEY = InstanceIdStore.loadOrCreateUuid(1, BeneficiaryTransferPresenter.class);

    public PaymentViews.PaymentCallback beneficiaryAction;
    public PaymentViews.AccountBalanceView accountLookup;
    public Beneficiary selectedBeneficiary;
    public OwnAccount selectedAccount;
    /**
     * Set when back on the form or the beneficiary view aborts the flow. After that, back events
     * from other views are ignored instead of being passed to the base class.
     */
    public boolean aborted;

    public BeneficiaryTransferPresenter(Context context, Injector android) {
        super(android, context);
    }

    @Override
    public void showProgress() throws UndoException, InterruptedException {

    }

    @Override
    public Beneficiary getBeneficiary() throws UndoException, InterruptedException {
        // Flow types 52 and 53 use their own beneficiary views; 84 waits for a beneficiary pushed through onBeneficiarySelected.
        switch (request.getCode()) {
            case 52:
                // attach normally builds this view already; the null check covers a view dropped
                // by clear since then.
                if (beneficiaryAction == null) {
                    beneficiaryAction = factory.create(PaymentViews.PaymentCallback.class);
                }
                selectedBeneficiary = beneficiaryAction.getBeneficiary();
                break;
            case 53:
                if (beneficiaryAction == null) {
                    beneficiaryAction = (PaymentViews.PaymentCallback) factory.create(PaymentViews.BillPaymentView.class);
                }
                selectedBeneficiary = beneficiaryAction.getBeneficiary();
                break;
            case 84:
                if (beneficiaryAction == null) {
                    beneficiaryAction = (PaymentViews.PaymentCallback) factory.create(PaymentViews.BeneficiaryPaymentView.class);
                }
                // Only this case waits on the runner. The answer is the beneficiary that
                // onBeneficiarySelected replies with.
                selectedBeneficiary = (Beneficiary) transferRunner.ask(this, beneficiaryAction, BENEFICIARY_KEY);
                break;
            default:
                if (beneficiaryAction == null) {
                    beneficiaryAction = (PaymentViews.PaymentCallback) factory.create(PaymentViews.BeneficiaryPaymentView.class);
                }
                selectedBeneficiary = beneficiaryAction.getBeneficiary();
                break;
        }

        return selectedBeneficiary;
    }

    @Override
    public Double getFee() throws UndoException, InterruptedException {
        // The answer on AMOUNT_KEY comes from submitTransfer, which replies with the entered
        // amount as a Double, so that amount is what this returns.
        return (Double) transferRunner.ask(this, accountAction, AMOUNT_KEY);
    }

    @Override
    public void submitTransfer(OwnAccount ownAccount, double amount, Purpose chargeType, TransferOptions reason, String ref) {
        // The debit account is recorded before the base class replies on ACCOUNT_KEY with it.
        this.selectedAccount = ownAccount;
        super.submitTransfer(ownAccount, amount, chargeType, reason, ref);
    }

    @Override
    public BankAccount selectSourceAccount(List<OwnAccount> accounts) throws UndoException, InterruptedException {
        // The first account is the default selection, so accounts must not be empty or get(0)
        // throws.
        OwnAccount account = accounts.get(0);
        if (request.getCode() == 84) {
            if (accountLookup == null) {
                accountLookup = factory.create(PaymentViews.AccountBalanceView.class);
            }
            account = accountLookup.getSourceAccount();
        }

        if (accountAction == null) {
            accountAction = factory.create(PaymentViews.PaymentFormView.class);
        }
        // The form is set up with the beneficiary chosen in getBeneficiary, so that call must come
        // first.
        accountAction.setup(selectedBeneficiary, accounts, account);

        // The answer on ACCOUNT_KEY comes from submitTransfer.
        selectedAccount = (OwnAccount) transferRunner.ask(this, accountAction, ACCOUNT_KEY);
        return selectedAccount;
    }

    @Override
    public void onAbort(FlowState request) {
        clear();
    }

    @Override
    public void onError2(Exception exception) {
        // NoPayingAccounts is shown, and the runner reset, only when the beneficiary view exists.
        // onLoaded runs in either case.
        if (exception instanceof NoPayingAccounts) {
            if (beneficiaryAction != null) {
                beneficiaryAction.onError2(exception);
                transferRunner.reset();
            }
            onLoaded(request);
        } else {
            super.onError2(exception);
        }
    }

    @Override
    public void clear() {
        super.clear();
        // Only the field is cleared here. The base clear finishes the form, detail and receipt
        // screens.
        beneficiaryAction = null;
    }

    @Override
    public void onBack(NavigationTarget action) {
        // Back from the form or the beneficiary view aborts the whole flow instead of undoing one
        // step.
        if (action == accountAction || action == beneficiaryAction) {
            transferRunner.abort();
            aborted = true;
        } else if (!aborted) {
            super.onBack(action);
        }
    }

    @Override
    public void attach(FlowState request, Presenter runner) {
        super.attach(request, runner);
        // Code 84 falls to the default branch and gets the same view that getBeneficiary builds
        // for it.
        switch (request.getCode()) {
            case 52:
                if (beneficiaryAction == null) {
                    beneficiaryAction = factory.create(PaymentViews.PaymentCallback.class);
                }
                break;
            case 53:
                if (beneficiaryAction == null) {
                    beneficiaryAction = (PaymentViews.PaymentCallback) factory.create(PaymentViews.BillPaymentView.class);
                }
                break;
            default:
                if (beneficiaryAction == null) {
                    beneficiaryAction = (PaymentViews.PaymentCallback) factory.create(PaymentViews.BeneficiaryPaymentView.class);
                }
                break;
        }
    }

    @Override
    public String getTitle() {
        return context.getString(AppResources.StringRes.TITLE);
    }

    @Override
    public void onBeneficiarySelected(Beneficiary beneficiary) {
        // Selections under other codes are ignored, because only code 84 waits on BENEFICIARY_KEY.
        if (request.getCode() == 84) {
            transferRunner.reply(BENEFICIARY_KEY, beneficiary);
        }
    }

    @Override
    public Purpose selectChargeType(List choices) throws UndoException, InterruptedException {
        return Purpose.DEFAULT;
    }

    @Override
    public void showFeeDetails(Transfer.Money fee) {
        // accountAction must already exist, so this call has to follow selectSourceAccount.
        accountAction.showMoney(fee);
    }

    @Override
    public void onComplete(FlowState request) {
        clear();
    }

    @Override
    public void onItemUpdated(FlowState item, int position) {

    }

    @Override
    public void onRetry() {

    }

}
