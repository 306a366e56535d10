/*
 * Checked exception with no state; its type is its only signal.
 */
package lib.ibm.uc;

public class WeakPasswordException extends Exception {
}
