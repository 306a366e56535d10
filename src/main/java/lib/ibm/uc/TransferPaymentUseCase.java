/*
 * Drives one payment from the choice of beneficiary to an optional receipt. The view asks for each
 * input in turn: beneficiary, paying account, fee, charge type, reason and reference. The accounts
 * source lists and checks paying accounts. The data source supplies fees, rates, charge types and
 * reasons, then validates the assembled Transfer, processes it and creates the receipt. Most
 * caught failures are shown through onError2 and restart the pass with retry(); having no paying
 * account aborts instead. collectNextUseCases names LoadBeneficiariesUseCase.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;
import com.morkim.tectonic.usecase.UseCase;

import java.util.Currency;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import app.context.Purpose;
import app.context.Token;
import app.context.Transfer;
import app.context.Transfer.Money;
import app.context.Transfer.Quote;
import app.context.TransferOptions;
import app.events.HandlerRegistry;
import lib.ibm.model.BankAccount;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.OwnAccount;

/**
 * A UseCase that is responsible to execute the payments process
 */
public class TransferPaymentUseCase extends VoidUseCase<Void> {
    @Inject
    public TransferPaymentView view;
    @Inject
    public TransferPaymentDataSource dataSource;
    @Inject
    public TransferAccountsSource accountsSource;

    @Override
    public void injectComponent() {
        super.injectComponent();
        // Runs after the base injection and passes this use case to the handler returned by
        // getGenericEventHandler.
        HandlerRegistry.getGenericEventHandler().handle(this);
    }

    /**
     * Interface that this use case requires to get the transfer data and to process the payment
     */
    public interface TransferPaymentDataSource<E, B extends Beneficiary> extends SecondaryActor<E> {

        List<Purpose> getChargeTypes(Beneficiary beneficiary)
                throws UndoException, InterruptedException, TransferChargeTypesException;

        List<TransferOptions> getTransferReasons(
                Beneficiary beneficiary) throws TransferReasonsException,
                UndoException, InterruptedException;

        Quote getRate(Currency fromISO, Currency
                toISO) throws InterruptedException, UndoException, TransferRateException;

        Money createTransfer(BankAccount sourceAccount, Beneficiary beneficiary)
                throws UndoException, InterruptedException, TransferFeesException;

        Quote calculateRate(Currency fromISO, Currency toISO, double amount)
                throws InterruptedException, UndoException, TransferRateException;

        /**
         * Called before execute sets transfer.quote, so it sees the transfer as the constructor
         * left it.
         */
        void validatePayment(Transfer<B> request) throws
                ValidationException, UndoException, InterruptedException, PaymentsManagerException;

        /**
         * The Transfer it returns, not the request, is what execute displays and passes to
         * createReceipt.
         */
        Transfer processPayment(Transfer<B> request) throws
                InterruptedException, PaymentsManagerException, UndoException,
                TransferRateExpired, PaymentFailureException;

        Token createReceipt(Transfer paymentDetails) throws InterruptedException, ReceiptDownloadException, UndoException;

    }

    /**
     * Interface that this Use Case requires to get a list of source
     * accounts that make the payment
     */
    public interface TransferAccountsSource<E> extends SecondaryActor<E> {

        List<OwnAccount> getPayingAccounts(Beneficiary beneficiary);

        /**
         * Throwing NoPayingAccounts here aborts the use case before the view is asked to pick an
         * account.
         */
        void validatePayingAccounts(List<OwnAccount> ownAccounts) throws NoPayingAccounts;
    }

    /**
     * The View that this Use Case requires
     */
    public interface TransferPaymentView<E, B extends Beneficiary> extends PrimaryActor<E> {

        B getBeneficiary() throws UndoException, InterruptedException;

        String getPaymentReference() throws UndoException, InterruptedException;

        BankAccount selectSourceAccount(List<OwnAccount> accounts) throws UndoException, InterruptedException;

        void showRate(Quote rate);

        void showFeeDetails(Money money);

        Double getFee() throws UndoException, InterruptedException;

        void showTransfer(Transfer transferDetails) throws UndoException, InterruptedException;

        void showProgress() throws UndoException, InterruptedException;

        Purpose selectChargeType(List<Purpose> chargeTypes) throws UndoException, InterruptedException;

        TransferOptions selectReason(List<TransferOptions> reasons) throws UndoException, InterruptedException;

        boolean isReceiptRequired() throws InterruptedException, UndoException;

        void showReceipt(Token token) throws InterruptedException, UndoException;

        void displayPayment(Transfer transferDetails) throws InterruptedException, UndoException;

        /**
         * The single error outlet for this use case, used for every caught failure, including a
         * failed receipt download.
         */
        void onError2(Exception e);

    }

    @Override
    public void collectViews(Set<PrimaryActor> views) {
        super.collectViews(views);
        views.add(view);
    }

    @Override
    public void collectActions(Set<SecondaryActor> actions) {
        actions.add(dataSource);
        actions.add(accountsSource);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {
        try {
            Beneficiary beneficiary = view.getBeneficiary();
            // The accounts offered depend on the beneficiary; the same list is validated first and
            // then shown for selection.
            List<OwnAccount> accounts = accountsSource.getPayingAccounts(beneficiary);
            accountsSource.validatePayingAccounts(accounts);

            BankAccount sourceAccount = view.selectSourceAccount(accounts);
            Money money = dataSource.createTransfer(sourceAccount, beneficiary);
            view.showFeeDetails(money);
            // The quote runs from the source account's currency to the beneficiary's currency. For
            // a EUR account paying a USD beneficiary, this calls getRate(EUR, USD).
            view.showRate(dataSource.getRate(sourceAccount.getCurrency(), beneficiary.getCurrency()));
            // The fee is unboxed to double for calculateRate below, so getFee must not return
            // null.
            Double fee = view.getFee();

            Purpose chargeType = view.selectChargeType(dataSource.getChargeTypes(beneficiary));
            TransferOptions reason = view.selectReason(dataSource.getTransferReasons(beneficiary));
            String reference = view.getPaymentReference();

            // The values gathered above are packed into one Transfer; the quote is attached
            // separately, after validation.
            Transfer transfer = new Transfer<>(beneficiary, sourceAccount, fee, chargeType, money, reason, reference);

            dataSource.validatePayment(transfer);

            // The amount passed is the fee from getFee, with the same currency pair as the
            // preview. In the example above, a fee of 250.0 gives calculateRate(EUR, USD, 250.0),
            // and the result replaces the transfer's quote.
            Quote finalRate = dataSource.calculateRate(sourceAccount.getCurrency(), beneficiary.getCurrency(), fee);
            transfer.quote = finalRate;

            // Progress and the transfer, now carrying the final quote, are shown before
            // processPayment is called.
            view.showProgress();
            view.showTransfer(transfer);

            Transfer details = dataSource.processPayment(transfer);

            view.displayPayment(details);
            // A receipt is requested only when the view says one is required. A
            // ReceiptDownloadException here is reported and the use case still completes, since
            // processPayment has already returned.
            if (view.isReceiptRequired()) {
                try {
                    Token token = dataSource.createReceipt(details);
                    view.showReceipt(token);
                } catch (ReceiptDownloadException e) {
                    view.onError2(e);
                }
            }

            complete();
        } catch (PaymentsManagerException |
                TransferChargeTypesException | TransferReasonsException |
                TransferFeesException | ValidationException | TransferRateException |
                TransferRateExpired | PaymentFailureException e) {
            // Each of the exceptions listed above is reported through onError2 and runs the use
            // case again (the view has reset its answers, so the form waits for the next submit).
            // UndoException and InterruptedException are not caught.
            view.onError2(e);
            retry();
        } catch (NoPayingAccounts e) {
            // NoPayingAccounts is declared only by validatePayingAccounts. Unlike the other caught
            // failures, it ends the use case with abort() instead of retrying.
            view.onError2(e);
            abort();
        }
    }

    /**
     * Adds LoadBeneficiariesUseCase to the set it is given; as with any Set, adding an entry that
     * is already present has no effect.
     */
    @Override
    public void collectNextUseCases(Set<Class<? extends UseCase>> nextUseCases) {
        nextUseCases.add(LoadBeneficiariesUseCase.class);
    }
}
