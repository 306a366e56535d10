/*
 * Checked exception with no fields, message or cause of its own.
 */
package lib.ibm.uc;

public class FdConException extends Exception {
}
