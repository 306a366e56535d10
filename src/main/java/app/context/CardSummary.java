/*
 * Joins the account summary getters with the library Card type.
 */
package app.context;

import lib.ibm.model.Card;

public interface CardSummary extends AccountSummary, Card {}
