package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import app.context.ReferencePair;
import app.events.HandlerRegistry;
import lib.ibm.model.Applicant;
import lib.ibm.model.OwnCard;

/**
 * Sets a card up: its holder's profile is shown, the settings the user enters are registered for
 * the card, and the card is activated. A refused request shows why and asks again.
 */
public class CardSetupUseCase extends VoidUseCase<Void> {

    @Inject
    public CardSetupView view;
    @Inject
    public CardSetupService service;

    @Override
    public void injectComponent() {
        super.injectComponent();
        HandlerRegistry.getConfigHandler().process(this);
    }

    @Override
    public void collectViews(Set<PrimaryActor> views) {
        super.collectViews(views);
        views.add(view);
    }

    @Override
    public void collectActions(Set<SecondaryActor> actions) {
        actions.add(service);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {
        try {
            OwnCard card = view.getCard();
            view.showUserProfile(service.fetchUserProfile(card));
            ReferencePair settings = view.getCardSettings();
            OwnCard registered = service.registerCard(card, settings);
            view.activateCard(registered);
            complete();
        } catch (CardsManagerException | RetrieveCardHolderDetailsException e) {
            view.onError(e);
            retry();
        }
    }

    public interface CardSetupView<E> extends PrimaryActor<E> {

        OwnCard getCard();

        void showUserProfile(Applicant applicant);

        ReferencePair getCardSettings() throws UndoException, InterruptedException;

        void activateCard(OwnCard card) throws UndoException, InterruptedException;

        void onError(Exception e);
    }

    public interface CardSetupService<E> extends SecondaryActor<E> {

        Applicant fetchUserProfile(OwnCard card) throws InterruptedException, RetrieveCardHolderDetailsException, UndoException;

        OwnCard registerCard(OwnCard card, ReferencePair settings) throws InterruptedException, CardsManagerException, UndoException;
    }
}
