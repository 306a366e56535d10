package lib.ibm.model;

import app.context.AccountSummary;

import java.util.Date;

/**
 * Joins AccountSummary and OwnCard and adds the card's own credit figures.
 */
public interface OwnCreditCard extends AccountSummary, OwnCard {

    Date getIssueDate();

    Date getStartDate();

    double getAvailableCredit();

    double getOutstandingBalance();

    double getCashLimit();
}
