/*
 * Interface for any object that hands out an Applicant through getAccount.
 */
package app.model2;

import lib.ibm.model.Applicant;

public interface AccountProvider {
    Applicant getAccount();
}
