package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.d_2;
import com.morkim.tectonic.usecase.g_2;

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
    public void collectViews(Set<d_2> views) {
        super.collectViews(views);
        views.add(view);
    }

    @Override
    public void collectActions(Set<g_2> actions) {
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

    public interface CardUpdateView<E> extends d_2<E> {

        OwnCard getCard();

        void showCard(OwnCard card);

        void showProgress();

        void hideProgress();

        void onError(Exception e);
    }

    public interface CardUpdateService<E> extends g_2<E> {

        OwnCard updateCard(OwnCard card) throws InterruptedException, CardsManagerException, UndoException;
    }
}
