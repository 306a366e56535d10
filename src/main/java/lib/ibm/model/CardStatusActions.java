package lib.ibm.model;

/**
 * The card actions sent to the card status and activation requests; the request sends the
 * constant's name.
 */
public enum CardStatusActions {
    ACTIVATE_CARD, SET_PIN, BLOCK, UNBLOCK
}
