/*
 * Default card-status rules for digital accounts: isJoint and isPrimary each walk getCards() once,
 * count cards by getStatus3(), and decide from those counts alone.
 */
package com.bridenix.model;

import java.util.Iterator;

import lib.ibm.model.Card;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;

public interface FabDigitalAccount extends OwnAccount {

    @Override default boolean isJoint() {
        int all = 0, blocked = 0;
        for (OwnCard card : getCards()) {
            all++;
            // The counter named blocked counts cards that are not blocked yet INACTIVE.
            if (!card.isBlocked() && card.getStatus3() == Card.Status.INACTIVE) {
                blocked++;
            }
        }
        // True when every card matched, and also when there are no cards, since 0 == 0.
        return blocked == all;
    }

    @Override default boolean isPrimary() {
        Iterator<OwnCard> iterator = getCards().iterator();
        int active = 0, locked = 0, blocked = 0, toBeActivated = 0;
        while (iterator.hasNext()) {
            Card card = iterator.next();
            if (card.getStatus3() == Card.Status.ACTIVE) {
                active++;
            }
            if (card.getStatus3() == Card.Status.LOCKED) {
                locked++;
            }
            if (card.getStatus3() == Card.Status.BLOCKED) {
                blocked++;
            }
            if (card.getStatus3() == Card.Status.INACTIVE) {
                toBeActivated++;
            }
        }
        // Other statuses are ignored; one INACTIVE card alongside any ACTIVE, LOCKED or BLOCKED
        // card gives false, as does an empty list.
        return active == 0 && locked == 0 && blocked == 0 && toBeActivated > 0;
    }
}
