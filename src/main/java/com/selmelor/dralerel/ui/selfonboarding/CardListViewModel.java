/*
 * Holds the card offers for the card list screen and passes the chosen one to the application
 * model. onFirstResult injects dependencies and dispatches the result to the repository. The
 * offers arrive through onCardsLoaded, are kept in cards and posted to cardsLive. onCardSelected
 * looks up the tapped index in that same list.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.di3.AppStores;
import app.flow2.FlowState;

import cardcontent.CardOffer;

import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import contracts.ActionContracts;

public class CardListViewModel extends BaseViewModel implements ActionContracts.CardSelectionView {

    @Inject
    public ActionContracts.ApplicationModel flow;

    @Inject
    public UseCase2<FlowState> useCase;

    @Override
    public void onFirstResult(Object result, Intent args) {
        // Injection runs first so that flow and useCase are set before dispatch passes this view
        // model on.
        AppStores.selfOnboardingComponent.injectCardList(this);
        repository.dispatch(result, this);
    }

    public boolean cardsLoaded;
    public List<CardOffer> cards;
    public MutableLiveData<List<CardOffer>> cardsLive;

    public CardListViewModel(@NonNull Application application) {
        super(application);
    }


    public MutableLiveData<List<CardOffer>> getCardsLive() {
        if (cardsLive == null) cardsLive = new MutableLiveData<>(new ArrayList<>());
        return cardsLive;
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        flow.setNavigator(this);
    }

    @Override
    public void onCardsLoaded(List<CardOffer> items) {
        // Only the first delivery is kept and later calls are ignored, so the indexes CardAdapter
        // reports keep pointing at the same offers.
        if (!cardsLoaded) {
            cards = new ArrayList<>();
            cards.addAll(items);
            getCardsLive().postValue(cards);
            cardsLoaded = true;
        }
    }

    public void onCardSelected(int index) {
        // cards is null until onCardsLoaded has run, and index must fall within that list.
        flow.selectCardOffer(cards.get(index));
    }
}
