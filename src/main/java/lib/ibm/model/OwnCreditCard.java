package lib.ibm.model;

import app.context.AccountSummary;

/**
 * Joins AccountSummary and OwnCard and adds no members of its own.
 */
public interface OwnCreditCard extends AccountSummary, OwnCard {
}
