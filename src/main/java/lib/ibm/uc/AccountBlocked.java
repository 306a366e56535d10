/*
 * Checked exception authenticate may throw; AuthenticateLogin shows it and retries the login.
 */
package lib.ibm.uc;

public class AccountBlocked extends Exception {
}
