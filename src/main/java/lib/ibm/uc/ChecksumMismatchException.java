/*
 * Checked exception from authenticate or registerDevice; the login shows it and retries.
 */
package lib.ibm.uc;

public class ChecksumMismatchException extends Exception {
}
