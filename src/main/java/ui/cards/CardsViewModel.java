/*
 * Base view model for card screens that holds the loaded cards, their item view models and the
 * selected card, and publishes them through lazily created observable holders. onCardsLoaded
 * clears both lists, lets the subclass fill them in bindCards, posts the item list, and reapplies
 * the stored index through updateSelection. The request methods fire the injected trigger use case
 * with fixed flow-state codes. The result callbacks either start a card load or pass a response to
 * the repository.
 */
package ui.cards;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.bridenix.contract.flow.SolroTix;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.main.MainTabsActivity;
import com.morkim.tectonic.usecase.UseCase2;

import app.flow2.FlowState;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.Applicant;
import lib.ibm.model.Card;
import lib.ibm.model.OwnCard;

import app.ui.viewmodel.ObservableData;

import app.view.AddressListViews;
import app.view.CardDetailViews;
import app.view.CardViews;
import app.view.OwnCardViews;
import app.view.TransferViews;

public abstract class CardsViewModel<C extends OwnCard, CVM extends CardItemViewModel<C>> extends BaseViewModel implements
        CardDetailViews.CardDetailCallback, OwnCardViews.OwnCardListView,
        CardViews.CardListView,
        AddressListViews.AddressCardView,
        TransferViews.TransferErrorView,
        SolroTix.CardSourceView {

    /**
     * The setters cast to C without checking, so callers must pass a card of the subclass's type.
     */
    public C selectedCard;

    public List<C> cards = new ArrayList<>();

    public List<CVM> cardViewModels = new ArrayList<>();

    /**
     * Starts at 0 and survives reloads; onCardsLoaded reapplies it after rebuilding the lists.
     */
    public int selectedIndex = 0;

    @Inject
    public UseCase2<FlowState> triggers;

    public ObservableData<List<CVM>> cardsLiveData;

    public ObservableData<Enum> statusLiveData;

    @Inject
    public Applicant profile;

    public CardsViewModel(@NonNull Application application) {
        super(application);
    }

    public ObservableData<List<CVM>> getCardsLiveData() {
        if (cardsLiveData == null) {
            cardsLiveData = new ObservableData<>();
        }

        return cardsLiveData;
    }

    public OwnCard getOwnCard() {
        return selectedCard;
    }

    @Override
    public OwnCard getSelectedCard() {
        return selectedCard;
    }

    public ObservableData<Enum> getStatusLiveData() {
        if (statusLiveData == null) {
            statusLiveData = new ObservableData<>();
        }

        return statusLiveData;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setSelectedCard(OwnCard card) {
        this.selectedCard = (C) card;
    }

    public void requestCardsRefresh() {
        triggers.execute(FlowState.create(122));
    }

    public void requestCardDetails() {
        triggers.execute(FlowState.create(25));
    }

    public void requestCardPin() {
        triggers.execute(FlowState.create(114));
    }

    public void requestCardBlock() {
        triggers.execute(FlowState.create(24));
    }

    public void requestCardStatus() {
        triggers.execute(FlowState.create(79));
    }

    public void requestCardSettings() {
        triggers.execute(FlowState.create(25));
    }

    public void requestCardLimits() {
        triggers.execute(FlowState.create(22));
    }

    /**
     * Returns the first INACTIVE card in list order, or null when there is none or the list is
     * empty.
     */
    public OwnCard findInactiveCard() {
        for (OwnCard card : cards) {
            if (card.getStatus3() == Card.Status.INACTIVE) {
                return card;
            }
        }

        return null;
    }

    @Override
    public void onFirstResult(Object response, Intent request) {
        // The static flag makes the keyed load with code 5 happen once; it is cleared right away,
        // so later results use code 2.
        if (MainTabsActivity.shouldLoadCards) {
            triggers.execute(FlowState.createKeyed(5, String.valueOf(5)), String.valueOf(5));
            MainTabsActivity.shouldLoadCards = Boolean.FALSE;
        } else {
            triggers.execute(FlowState.createKeyed(2, String.valueOf(2)), String.valueOf(2));
        }

    }

    @Override
    public void onSecondResult(Object response, Intent request) {
        // Responses are ignored unless the request carries a true 'cards' extra; a missing extra
        // counts as false.
        if (request.getBooleanExtra("cards", false)) {
            repository.dispatch(response, this);
        }

    }

    public abstract void updateSelection(int index);

    public abstract void bindCards(List<OwnCard> cardList);

    public void onCardSelected(OwnCard ownCard) {
        selectedCard = (C) ownCard;

        getStatusLiveData().setValue(selectedCard.getStatus3());
    }

    public void onCardsLoaded(List<OwnCard> ownCards) {
        // Both lists are emptied first so bindCards starts from nothing; without this, every
        // reload would append duplicates.
        cards.clear();
        cardViewModels.clear();

        bindCards(ownCards);

        // The same list instance is posted on each load, and the next load clears and refills it.
        getCardsLiveData().postValue(cardViewModels);

        // Runs after posting, using the index kept from before the reload.
        updateSelection(selectedIndex);
    }
}
