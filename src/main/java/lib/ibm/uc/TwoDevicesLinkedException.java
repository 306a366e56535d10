/*
 * Checked exception registerDevice may throw; the login then completes without an error message.
 */
package lib.ibm.uc;

public class TwoDevicesLinkedException extends Exception {
}
