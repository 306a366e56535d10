/*
 * A type that is both an account summary and a beneficiary.
 */
package lib.ibm.model;

import app.context.AccountSummary;

public interface CreditAccount extends AccountSummary, Beneficiary {
}
