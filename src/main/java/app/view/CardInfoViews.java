/*
 * A card info callback that only returns an OwnCard, beside an empty listener contract.
 */
package app.view;

import app.payment.ValidationView;

import lib.ibm.model.OwnCard;

public interface CardInfoViews {

    interface CardInfoListener {

    }

    interface CardInfoCallback extends ValidationView
    {
        OwnCard getCard();
    }
}
