/*
 * Mutable holder for a card's number, nickname, holder, id, PIN, validation object and status
 * action.
 */
package app.context;

import lib.ibm.model.CardStatusActions;

public class CardDetails {
   public String number;
   public String nickname;
   public String holder;
   public String cardId;
   public CardStatusActions action;
   public String pin;
   public String cardValidationObj;
}
