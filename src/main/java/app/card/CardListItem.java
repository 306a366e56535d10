package app.card;

import android.content.Context;

import com.bridenix.model.FabTorlaNixCard;

import lib.ibm.model.Applicant;
import lib.ibm.model.Card;

import ui.cards.CardItemViewModel;

/**
 * One page of the cards tab's pager: a credit card of the customer, with the customer's profile.
 */
public class CardListItem extends CardItemViewModel<FabTorlaNixCard> {

    public CardListItem(Context context, FabTorlaNixCard card, Applicant profile) {
        super(context, card, profile);
    }

    public Card.Status getStatus() {
        return card.getStatus3();
    }

    public boolean isEmpty() {
        return card.isEmpty();
    }
}
