/*
 * Adds a payment card as a use case. The cardActions view supplies the card, its verification and
 * its billing details, and cardValidator checks the verification and billing input. cardManager
 * turns the card into a verified one and then saves it with the billing details. A validation,
 * verification or save failure hides progress, shows the error and aborts; otherwise the saved
 * card is handed back to the view and the use case completes.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import app.events.HandlerRegistry;
import app.model2.NameHolder;
import app.context.ReferencePair;
import lib.ibm.model.OwnCard;

public class AddCard extends VoidUseCase<Void> {

    @Override
    public void injectComponent() {
        super.injectComponent();
        HandlerRegistry.getSettingsHandler().handle(this);
    }

    @Inject
    public CardManager cardManager;
    @Inject
    public CardActions cardActions;
    @Inject
    public CardValidator cardValidator;

    @Override
    public void collectViews(Set<PrimaryActor> listeners) {
        super.collectViews(listeners);
        listeners.add(cardActions);
    }

    @Override
    public void collectActions(Set<SecondaryActor> delegates) {
        delegates.add(cardManager);
        delegates.add(cardValidator);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {
        try {

            OwnCard card = cardActions.getCard();
            NameHolder verification = cardActions.getCardVerification();
            // Verification input is checked before verifyCard, so a ValidationException stops the
            // flow before the card manager is called.
            cardValidator.validateCardVerification(verification);
            OwnCard verifiedCard = cardManager.verifyCard(card, verification);

            ReferencePair billingInfo = cardActions.getBillingInfo();
            // Billing details are asked for only after the card is verified, and they are checked
            // before the save starts.
            cardValidator.validateBillingInfo(billingInfo);

            cardActions.showProgress();
            OwnCard ownCard = cardManager.saveCard(verifiedCard, billingInfo);
            // On failure hideProgress runs in the catch instead, even when the failure happened
            // before showProgress was ever called.
            cardActions.hideProgress();
            cardActions.onCardAdded(ownCard);

            complete();

        } catch (ValidationException | InvalidCardVerification
                | CardsManagerException e) {
            cardActions.hideProgress();
            cardActions.showError(e);
            // abort ends the use case without complete, so onCardAdded is not reached on any error
            // path.
            abort();
        }

    }

    //contracts

    public interface CardActions<E, CV extends NameHolder> extends PrimaryActor<E> {

        OwnCard getCard() throws UndoException, InterruptedException;

        CV getCardVerification() throws UndoException, InterruptedException;

        ReferencePair getBillingInfo() throws UndoException, InterruptedException;

        void onCardAdded(OwnCard ownCard) throws UndoException, InterruptedException;

        void showError(Exception e);

        void showProgress();

        void hideProgress();

    }

    public interface CardValidator<E, CV extends NameHolder> extends SecondaryActor<E> {
        void validateCardVerification(CV verification) throws ValidationException;

        void validateBillingInfo(ReferencePair billingInfo) throws ValidationException;
    }

    public interface CardManager<E, CV extends NameHolder> extends SecondaryActor<E> {

        OwnCard verifyCard(OwnCard card, CV verification) throws InterruptedException, InvalidCardVerification, UndoException;

        OwnCard saveCard(OwnCard card, ReferencePair billingInfo) throws InterruptedException, CardsManagerException, UndoException;

    }

}
