package app.usecase2;

import app.core2.SessionState;
import app.di3.AppStores;
import com.selmelor.dralerel.model.FormOption;
import com.selmelor.dralerel.uc.GetPriteRixException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import lib.ibm.model.OwnCard;
import lib.ibm.uc.InvalidCredentials;

/**
 * Digital card details (flow state 114): takes the card chosen on the cards screen, fetches its
 * encrypted details, shows them, and when the screen finishes with the card id, reports the copy
 * of the card number.
 */
public class PriteRixUseCase extends lib.ibm.uc.VoidUseCase<Void> {

    @Inject public PriteRixView ui;
    @Inject public CardsManager cardsManager;

    @Override
    public void injectComponent() {
        super.injectComponent();
        AppStores.priteRixUseCaseComponent.inject(this);
    }

    @Override
    public void collectViews(Set<PrimaryActor> views) {
        super.collectViews(views);
        views.add(ui);
    }

    @Override
    public void collectActions(Set<SecondaryActor> actions) {
        actions.add(cardsManager);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {
        try {
            OwnCard card = ui.getCard();
            // The card id reaches the request in the second position, the password the customer
            // typed (kept by the cards screen) in the fourth (see PriteRixManager).
            FormOption details = cardsManager.fetchPriteRix(null, card.getId(), null, SessionState.getInstance().getToken());
            String cardId = ui.formatCardDetails(card, details);
            if (cardId != null) {
                cardsManager.saveCardId(cardId);
            }
            complete();
        } catch (GetPriteRixException | InvalidCredentials e) {
            ui.showError(e);
            abort();
        }
    }

    /** The screen side: the card to show, and the details screen, which answers with the card id. */
    public interface PriteRixView<E> extends PrimaryActor<E> {

        OwnCard getCard();

        String formatCardDetails(OwnCard card, FormOption details) throws UndoException, InterruptedException;

        void showLoading();

        void clearCardState();

        void showError(Exception exception) throws UndoException, InterruptedException;
    }

    /** The same screen side under the name its dialog factory uses. */
    public interface CardUiView<E> extends PriteRixView<E> {
    }

    public interface CardsManager<E> extends SecondaryActor<E> {

        FormOption fetchPriteRix(String accNum, String pin, String session, String email)
                throws GetPriteRixException, InvalidCredentials, InterruptedException, UndoException;

        void saveCardId(String cardId) throws InterruptedException;
    }

    /** The manager under the name PriteRixManager implements. */
    public interface DigitalCardsManager<E> extends CardsManager<E> {
    }
}
