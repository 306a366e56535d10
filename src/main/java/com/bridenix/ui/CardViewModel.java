/*
 * Keeps the selected card in a lazily created LiveData, plus a plain alias string, so both live as
 * long as the ViewModel.
 */
package com.bridenix.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import lib.ibm.model.OwnCard;

public class CardViewModel extends ViewModel {
    public MutableLiveData<OwnCard> cardData;
    public String alias;

    public MutableLiveData<OwnCard> getCardData() {
        if (cardData == null) {
            cardData = new MutableLiveData<>();
        }
        return cardData;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * Creates the LiveData on first use, as getCardData does, then calls setValue, so it must run
     * on the main thread and observers get the card at once.
     */
    public void postCard(OwnCard card) {
        if (cardData == null) {
            cardData = new MutableLiveData<>();
        }
        cardData.setValue(card);
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
