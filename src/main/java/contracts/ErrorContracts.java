/*
 * Declares ApplyProductFlow, exposing title and message text, retry, and whether retry applies.
 */
package contracts;

public interface ErrorContracts {
    interface ApplyProductFlow {
        String messageText();

        void retry();

        String titleText();

        boolean isRetryable();
    }
}
