package lib.ibm.uc;

/**
 * The rewards could not be loaded.
 */
public class LoadRewardsException extends LoadDataException {

    public LoadRewardsException(Throwable cause) {
        super(cause);
    }
}
