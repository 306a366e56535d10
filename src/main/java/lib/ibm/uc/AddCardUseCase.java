/*
 * Runs the add-card flow: the primary actor creates a card, receives the applicant's address,
 * picks a payment method from the data source's accounts and adds that account. The validator then
 * checks the card against the payment method, and the manager saves the validated result.
 * Card-manager failures are reported and retried; an unconfirmed step retries without any report.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import app.events.HandlerRegistry;
import biometric.AccountHolder;
import app.context.TransferBase;
import lib.ibm.model.Address;
import lib.ibm.model.Applicant;
import lib.ibm.model.OwnCard;

public class AddCardUseCase extends VoidUseCase<Void> {

    @Inject public CardDataSource cardDataSource;
    @Inject public CardValidator cardValidator;

    @Inject public CardManager cardManager;

    /**
     * Read once per run; its address is wrapped in a new Address before it reaches the manager.
     */
    @Inject public Applicant userAddress;

    @Override
    public void injectComponent() {
        super.injectComponent();
        // After base injection, this use case goes to the result-with-protocol handler from
        // HandlerRegistry.
        HandlerRegistry.getResultWithProtocolHandler().handle(this);
    }

    @Override
    public void collectViews(Set<PrimaryActor> tasks) {
        super.collectViews(tasks);
        tasks.add(cardManager);
    }

    @Override
    public void collectActions(Set<SecondaryActor> tasks) {
        tasks.add(cardValidator);
        tasks.add(cardDataSource);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {

        try {
            OwnCard card = cardManager.createCard();
            cardManager.setAddress(new Address(userAddress.getAddress()));
            AccountHolder paymentMethod = cardManager.getPaymentMethod(cardDataSource.getAccounts());
            // The chosen payment method's session is passed as the account; an Unconfirmed thrown
            // here skips validation and saving.
            cardManager.addCardAccount(paymentMethod.getSession());
            OwnCard validatedCard = cardValidator.validateCard(card, paymentMethod);
            // Whatever the validator returns, not the instance created above, is what gets saved
            // with the payment method.
            cardManager.saveCard(validatedCard, paymentMethod);
            complete();

        } catch (CardsManagerException e) {

            // CardsManagerException, declared only by validateCard, is reported through the
            // manager before the retry.
            cardManager.handleError(e);
            retry();

        } catch (Unconfirmed e) {
            // Not confirmed: no error is reported
            retry();
        }
    }

    public interface CardDataSource<E> extends SecondaryActor<E> {
        List<TransferBase> getAccounts();
    }

    public interface CardManager<E> extends PrimaryActor<E> {
        AccountHolder getPaymentMethod(List<TransferBase> accounts) throws UndoException, InterruptedException;

        void addCardAccount(TransferBase account) throws UndoException, InterruptedException, Unconfirmed;

        OwnCard createCard();

        void setAddress(Address address);

        void saveCard(OwnCard card, AccountHolder paymentMethod);

        void handleError(Exception exception);
    }

    public interface CardValidator<E> extends SecondaryActor<E> {
        OwnCard validateCard(OwnCard card, AccountHolder paymentMethod) throws InterruptedException, CardsManagerException, UndoException;
    }
}
