/*
 * Connects a card-update use case to a single card detail view, which the injected factory creates
 * the first time getCard is called. The use case reads the card through getCard and hands it back
 * through showCard. Progress, errors and lifecycle callbacks all go to that same view.
 */
package app.payment;

import android.content.Context;

import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import app.view.CardDetailViews;

import com.morkim.tectonic.usecase.Presenter;

import lib.ibm.model.OwnCard;
import lib.ibm.uc.CardUpdateUseCase;
import lib.ibm.uc.CardsManagerException;

public class OwnCardPresenter implements
        CardUpdateUseCase.CardUpdateView<FlowState>,
        DataCallback<FlowState> {

    public Injector factory;
    public Presenter usecase;

    public CardDetailViews.CardDetailCallback cardsStep;

    /**
     * applicationContext is accepted but not stored.
     */
    public OwnCardPresenter(Context applicationContext, Injector factory) {
        this.factory = factory;
    }

    @Override public void attach(FlowState data, Presenter usecase) {
        this.usecase = usecase;
    }

    @Override public void onFailed(FlowState data) {
        showProgress();
    }

    /**
     * Only CardsManagerException reaches the view, and any other exception is dropped.
     */
    @Override public void onError(Exception e) {
        if (e instanceof CardsManagerException) {
            cardsStep.onError2(e);
        }
    }

    /**
     * showProgress, hideProgress and showCard use cardsStep directly, so getCard must have created
     * it first.
     */
    @Override public void showProgress() {
        cardsStep.onStart2();
    }

    @Override public void hideProgress() {
        cardsStep.onStop2();
    }

    @Override public void onAbort(FlowState data) {
        usecase.abort();
    }

    @Override public void onComplete(FlowState data) {

    }

    @Override public void onLoaded(FlowState data) {
        hideProgress();
    }

    @Override public void showCard(OwnCard card) {
        cardsStep.setCard(card);
    }

    @Override public OwnCard getCard() {
        if (cardsStep == null) {
            cardsStep = factory.create(CardDetailViews.CardDetailCallback.class);
        }
        return cardsStep.getCard();
    }

    /**
     * Finishes whichever target is undone, whether or not it was removed.
     */
    @Override public void onUndo(NavigationTarget target, boolean removed) {
        target.finishScreen();
    }

    @Override public void onItemUpdated(FlowState state, int position) {

    }
}
