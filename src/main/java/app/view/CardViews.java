package app.view;

import app.payment.ValidationView;
import app.navigation.NavigationTarget;

import lib.ibm.model.Applicant;

public interface CardViews {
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
