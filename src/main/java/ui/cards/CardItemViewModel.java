/*
 * Wraps one card together with its Context and applicant profile, and derives display values from
 * the card's fields and CardFormatter.
 */
package ui.cards;

import android.content.Context;

import app.core2.CardFormatter;

import lib.ibm.model.Applicant;
import lib.ibm.model.Card;
import lib.ibm.model.OwnCard;

public class CardItemViewModel<C extends OwnCard> {

    public Context context;

    public C card;

    public Applicant profile;

    public CardItemViewModel(Context context, C card, Applicant profile) {
        this.context = context;
        this.card = card;
        this.profile = profile;
    }

    public String getDisplayText() {
        String expiry = CardFormatter.formatExpiry(card, false);

        return expiry;
    }

    /**
     * Active requires a non-empty formatted expiry and a status other than INACTIVE or BLOCKED;
     * for example, an ACTIVE card whose expiry formats to an empty string is still reported as not
     * active.
     */
    public boolean isActive() {
        return !getDisplayText().isEmpty() &&
                (card.getStatus3() != Card.Status.INACTIVE &&
                        card.getStatus3() != Card.Status.BLOCKED);
    }

    public String getCardId() {
        return card.getId();
    }

    public String getHolderName() {
        // An empty card returns an empty string before getLinkedAccount is read.
        if (card.isEmpty()) return "";

        return card.getLinkedAccount().getBranchCode();
    }

    public String getMaskedNumber() {
        return CardFormatter.formatCardNumber(card.getNumber());
    }
}
