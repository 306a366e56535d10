package app.view;

import app.payment.ValidationView;
import app.context.ReferencePair;
import app.navigation.NavigationTarget;

import lib.ibm.model.Applicant;
import lib.ibm.model.OwnCard;

/**
 * Groups the transfer screen contracts. Member interfaces are implicitly public and static.
 */
public interface TransferViews {
    interface TransferPresenter {
        void onActionResult(NavigationTarget action);
        void refresh();
        void onDismiss();
        void setReference(ReferencePair bundle);
        void submit(ReferencePair bundle);

    }

    /**
     * Hears a limit selection: the chosen pair, done, finish, and a child step that finished.
     */
    interface LimitPresenter extends TransferPresenter {
        void onFinish();
        void onItemSelected(ReferencePair pair);
        void onDone();
        void onChildFinished(NavigationTarget target);
    }

    interface TransferBaseView extends NavigationTarget {
        void onError2(Exception e);
        void onStart2();
        void onStop2();
        OwnCard getCard();

        /** The flow's request finished; the screen leaves its loading state. */
        default void showLoaded() {
            onStop2();
        }

        /** The flow's request failed; the screen leaves its loading state (the error comes through onError2). */
        default void showFailed() {
            onStop2();
        }
    }

    interface TransferEmptyView extends NavigationTarget {
        void setCallback(ValidationView.Callback2 callback);
    }

    /**
     * Gets its lifecycle callbacks from TransferRetryView, not TransferBaseView, so implementers
     * need no getCard.
     */
    interface TransferLoadingView extends TransferRetryView {
        void load();
        void showApplicant(Applicant applicant);
    }

    /**
     * Adds nothing of its own but inherits getCard along with the error and lifecycle callbacks.
     */
    interface TransferErrorView extends TransferBaseView {

    }

    /**
     * The card step of card setup: a TransferErrorView the card is read from.
     */
    interface TransferCardView extends TransferErrorView {

    }

    interface TransferRetryView extends ValidationView {
        void onError2(Exception e);
        void onStart2();
        void onStop2();

        /** The flow's request finished; the screen leaves its loading state. */
        default void showLoaded() {
            onStop2();
        }

        /** The flow's request failed; the screen leaves its loading state. */
        default void showFailed() {
            onStop2();
        }
    }

    interface TransferCallback extends TransferBaseView {
        /**
         * Returns the callback so that setLabel can be chained with further calls.
         */
        TransferCallback setLabel(Label key);
        void setCard(OwnCard ownCard);

        /** Shows the card holder the card is set up for. */
        void setApplicant(Applicant applicant);

        /** The card holder details are in; the screen may go on. */
        void onCardHolderReady();

        interface Label {
            String getText();
        }
    }

    /**
     * The card step of card activation: it is handed the activated card, and reads the card
     * holder's name from the flow when it needs it.
     */
    interface ActivationCallback extends TransferErrorView {
        void submitCard(OwnCard card);

        void setCardHolderNameProvider(CardHolderNameProvider provider);

        interface CardHolderNameProvider {
            String getCardHolderName();
        }
    }
}
