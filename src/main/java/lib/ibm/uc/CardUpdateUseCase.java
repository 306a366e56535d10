package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import app.events.HandlerRegistry;
import lib.ibm.model.OwnCard;

/**
 * Updates the card the view shows (blocks or unblocks it) and shows it as updated; a refused
 * update is shown and ends the use case.
 */
public class CardUpdateUseCase extends VoidUseCase<Void> {

    @Inject
    public CardUpdateView view;
    @Inject
    public CardUpdateService service;

    @Override
    public void injectComponent() {
        super.injectComponent();
        HandlerRegistry.getMessageHandler().handle(this);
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
        OwnCard card = view.getCard();
        view.showProgress();
        try {
            OwnCard updated = service.updateCard(card);
            view.hideProgress();
            view.showCard(updated);
            complete();
        } catch (CardsManagerException e) {
            view.hideProgress();
            view.onError(e);
            abort();
        }
    }

    public interface CardUpdateView<E> extends PrimaryActor<E> {

        OwnCard getCard();

        void showCard(OwnCard card);

        void showProgress();

        void hideProgress();

        void onError(Exception e);
    }

    public interface CardUpdateService<E> extends SecondaryActor<E> {

        OwnCard updateCard(OwnCard card) throws InterruptedException, CardsManagerException, UndoException;
    }
}
