package cards;

import lib.ibm.model.OwnCard;

/**
 * The card-entry screen as its flow sees it: the flow attaches a listener that receives the typed
 * number, confirm and retry, and supplies the card entered.
 */
public interface CardInputContract {

    interface Presenter {
        /**
         * Returns the presenter so the call can be chained.
         */
        Presenter attachCardInputListener(Listener listener);

        interface Listener {
            void onInputChanged(String input);

            void onConfirm();

            void onRetry();

            OwnCard getCard();
        }
    }
}
