package app.view;

import app.payment.ValidationView;
import app.navigation.NavigationTarget;

import app.context.Reference;
import lib.ibm.model.Applicant;
import lib.ibm.model.OwnCard;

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

    interface CardPresenter {
        /**
         * Each non-zero flag is one bit, so flags can be OR-ed together and split apart again. For
         * example, FLAG_2 | FLAG_8 = 10. FLAG_0 means no bits are set.
         */
        int FLAG_0 = 0;
        int FLAG_2 = 2;
        int FLAG_4 = 4;
        int FLAG_8 = 8;
        int FLAG_16 = 16;
        int FLAG_32 = 32;
        int FLAG_64 = 64;
        int FLAG_128 = 128;

        void abort();
        void detach(NavigationTarget view);
        void proceed();
    }


    /**
     * What the card screens report to the add-card presenter: the card number and expiry, the
     * billing details, the verification code, back and confirm.
     */
    interface CardListener {
        void abort();
        void onCardEntered(String number, String expiry);
        void onBillingInfoEntered(String first, String second);
        void onVerificationEntered(String otp);
        void onBack(NavigationTarget view);
        void onConfirm();
    }

    interface CardLoadingView extends ValidationView
    {

    }

    interface CardEmptyView extends ValidationView {

    }

    interface CardListView extends ValidationView {
        void setCard(OwnCard ownCard);
        OwnCard getCard();
    }

    interface CardDetailView extends ValidationView {
        void onCardSubmitted();
        OwnCard readCard();
    }

    interface CardCallback2 extends ValidationView {

    }
}
