/*
 * A card detail callback that both sets and returns an OwnCard, beside an empty listener contract.
 */
package app.view;

import app.payment.ValidationView;

import lib.ibm.model.OwnCard;

public interface CardDetailViews {

    interface CardDetailListener {

    }

    interface CardDetailCallback extends ValidationView
    {
        OwnCard getCard();
        void setCard(OwnCard card);
    }
}
