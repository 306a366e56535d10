/*
 * Checked exception built from a cause or message; AddCard shows it and aborts.
 */
package lib.ibm.uc;

public class CardsManagerException extends Exception {

    public CardsManagerException(Throwable t) {
        super(t);
    }

    public CardsManagerException(String s) {
        super(s);
    }
}
