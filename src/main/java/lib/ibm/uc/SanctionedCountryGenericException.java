/*
 * Checked exception that wraps the Exception passed to its only constructor.
 */
package lib.ibm.uc;

public class SanctionedCountryGenericException extends Exception {

    public SanctionedCountryGenericException(Exception e) {
        super(e);
    }

}
