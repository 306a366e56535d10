package lib.ibm.uc;

/**
 * The password change was refused.
 */
public class ChangePasswordException extends Exception {
}
