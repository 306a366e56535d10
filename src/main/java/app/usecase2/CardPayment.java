/*
 * Runs a card payment to a merchant as a use case. execute gets the merchant from the UI actor,
 * fetches and checks the accounts that may pay it, lets the user pick one, and gets the charge and
 * the amount. It then builds a Transfer, attaches share content and a rate quote, and after a
 * confirmation check submits the transfer and shows the result. The nested interfaces are the
 * contracts for the UI actor and the two manager actors, registered through collectViews and
 * collectActions. Fee, rate and payments-manager failures show the error and retry, while having
 * no paying accounts shows it and aborts.
 */
package app.usecase2;

import app.context.Transfer;
import app.context.TransferOptions;
import app.di3.AppStores;
import app.model2.ShareContent;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Currency;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import lib.ibm.model.BankAccount;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.OwnAccount;
import lib.ibm.uc.NoPayingAccounts;
import lib.ibm.uc.PaymentsManagerException;
import lib.ibm.uc.TransferFeesException;
import lib.ibm.uc.TransferPaymentUseCase;
import lib.ibm.uc.TransferRateException;
import lib.ibm.uc.ValidationException;
import lib.ibm.uc.VoidUseCase;

public class CardPayment extends VoidUseCase<Void> {
    //actors
    @Inject public AccountsManager accountsManager;
    @Inject public TransfersManager transfersManager;
    @Inject public CardPaymentUi accountsUi;


    @Override
    public void injectComponent() {
        super.injectComponent();

        AppStores.cardPaymentComponent.inject(this);
    }

    @Override
        public void collectViews(Set<PrimaryActor> uiActors) {
            super.collectViews(uiActors);
            uiActors.add(accountsUi);
        }

    @Override public void collectActions(Set<SecondaryActor> useCases) {
        useCases.add(accountsManager);
        useCases.add(transfersManager);
    }

    @Override public void execute() throws InterruptedException, UndoException {
        try {

            Beneficiary merchant = accountsUi.getBeneficiary();

            // validatePayingAccounts may throw NoPayingAccounts, the one failure in execute that
            // aborts rather than retries.
            List<OwnAccount> accounts = accountsManager.getPayingAccounts(merchant);
            accountsManager.validatePayingAccounts(accounts);

            BankAccount account = accountsUi.selectAccount(accounts);
            // The charge comes from createTransfer for the chosen account and merchant, is
            // obtained before the amount is asked for, and is carried into the new Transfer.
            Transfer.Money charge = transfersManager.createTransfer(account, merchant);
            Double amount = accountsUi.getAmount();

            //createQuote
            Transfer transfer = new Transfer(merchant, account, amount,
                    null, charge, TransferOptions.DEFAULT,"");
            ShareContent share = transfersManager.buildShareContent(transfer);

            // amount is a Double passed to a double parameter, so it is unboxed here and a null
            // from getAmount would throw NullPointerException; the quote is set on the transfer
            // after the share content was already built from it.
            transfer.quote = transfersManager.calculateRate(account.getCurrency(), merchant.getCurrency(), amount);
            // When the user has not confirmed, the UI is reset and retry is requested; the return
            // keeps the confirmation, transfer and completion steps from running in this pass.
            if (!accountsUi.isConfirmed()) {
                accountsUi.reset();
                retry();
                return;
            }

            accountsUi.showConfirmation(transfer, share);
            Transfer result = transfersManager.confirmTransfer(transfer);
            accountsUi.showResult(result);
            complete();
        } catch (PaymentsManagerException | TransferFeesException | TransferRateException e) {
            accountsUi.showError(e);
            retry();
        } catch (NoPayingAccounts e) {
            accountsUi.showError(e);
            abort();

        }
    }

    public interface CardPaymentUi<E, B extends Beneficiary> extends PrimaryActor<E> {

        BankAccount selectAccount(List<OwnAccount> accounts) throws UndoException, InterruptedException;

        Double getAmount() throws UndoException, InterruptedException;

        void showError(Exception e);

        B getBeneficiary() throws UndoException, InterruptedException;

        boolean isConfirmed() throws UndoException, InterruptedException;

        void reset();

        void showConfirmation(Transfer transfer, ShareContent share) throws UndoException, InterruptedException;

        void showResult(Transfer result) throws InterruptedException, UndoException;

        void showCharge(Transfer.Money charge);
    }

    public interface AccountsManager<E> extends SecondaryActor<E> {
        List<OwnAccount> getPayingAccounts(Beneficiary beneficiary);

        void validatePayingAccounts(List<OwnAccount> accounts) throws NoPayingAccounts;
    }

    public interface TransfersManager<E, B extends Beneficiary>
            extends TransferPaymentUseCase.TransferPaymentDataSource<E,B> {
        ShareContent buildShareContent(Transfer transfer)
                throws UndoException, InterruptedException, PaymentsManagerException;
        @Override
        Transfer.Quote calculateRate(Currency fromCcy, Currency toCcy, double amount)
                throws InterruptedException, UndoException, TransferRateException;
        @Override
        void validatePayment(Transfer<B> transfer)
                throws ValidationException, UndoException, InterruptedException, PaymentsManagerException;
        @Override
        Transfer.Money createTransfer(BankAccount paidFrom, Beneficiary beneficiary)
                throws UndoException, InterruptedException, TransferFeesException;
        Transfer confirmTransfer(Transfer<B> transfer) throws UndoException, InterruptedException;
    }
}
