package lib.ibm.uc;

/**
 * The session could not be ended.
 */
public class LogoutFailed extends Exception {
}
