package app.view;

import app.context.Reference2;
import app.payment.ValidationView;

public interface PlanViews {
    interface PlanView extends ValidationView {
        void showReference(Reference2 reference);
        void clearReference();
        void open();
    }

    interface PlanCallback extends ValidationView {
        void showResult(Reference2 result);
        void open();
    }

    interface PlanStatusView extends ValidationView {
        void onAuthPrompt();
        /**
         * onLoadingChanged carries the flag, while onAuthPrompt takes none.
         */
        void onLoadingChanged(boolean enabled);
        void setCancelable(boolean cancelable);
        void onAuthenticated();
    }

    interface PlanRefreshView extends ValidationView {
        void onAuthIdle();
        void onAuthenticated();
    }
}
