package lib.ibm.uc;

/**
 * The user name or password was refused.
 */
public class InvalidCredentials extends Exception {
}
