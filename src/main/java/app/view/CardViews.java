package app.view;

import app.payment.ValidationView;
import app.navigation.NavigationTarget;

import app.context.Reference;
import lib.ibm.model.Applicant;

public interface CardViews {
    /**
     * The main screen (MainViewModel): told of the customer, the cards and the load steps. A retry
     * and the fingerprint prompt do nothing unless the screen handles them.
     */
    interface CardView extends ValidationView {
        void onAccountUpdated(Applicant account);
        void onLoadStarted();
        void onCardsLoaded(Reference cards);
        void onCompleted();
        default void onRetry() {
        }
        default void showFingerprintPrompt() {
        }
    }

    interface CardView2 extends ValidationView {
        void setApplicant(Applicant applicant);
        void onError2(Exception e);
        void onStart2();
        void onStop2();
        void onComplete();
    }

    /**
     * Adds onStart2 with no matching onStop2.
     */
    interface CardCallback extends NavigationTarget {
        void onStart2();

    }
}
