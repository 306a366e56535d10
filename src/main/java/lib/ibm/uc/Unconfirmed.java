package lib.ibm.uc;

/**
 * The user did not confirm.
 */
public class Unconfirmed extends Exception {
}
