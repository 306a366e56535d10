/*
 * Read-only view of an account's balances, limits, payment amounts, statement and due dates, term,
 * fees and currency code, offered only through getters.
 */
package app.context;

import java.util.Date;

public interface AccountSummary {

   double getAvailableBalance();

   double getCreditLimit2();

   double getMinimumPayment();

   double getInterestRate();

   double getBalance3();

   Date getStatementDate();

   double getPaymentDue();

   double getOverdraft();

   Date getDueDate();

   Date getClosingDate();

   int getTermMonths();

   double getFees();

   double getTotalSpent();

   String getCurrencyCode();
}
