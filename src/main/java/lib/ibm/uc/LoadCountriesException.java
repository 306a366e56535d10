package lib.ibm.uc;

/**
 * The country list could not be loaded.
 */
public class LoadCountriesException extends Exception {

    public LoadCountriesException(Throwable cause) {
        super(cause);
    }
}
