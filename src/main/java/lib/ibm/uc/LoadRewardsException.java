package lib.ibm.uc;

/**
 * The rewards could not be loaded.
 */
public class LoadRewardsException extends Exception {

    public LoadRewardsException(Throwable cause) {
        super(cause);
    }
}
