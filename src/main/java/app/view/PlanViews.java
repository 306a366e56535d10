package app.view;

import app.context.Reference2;
import app.payment.ValidationView;

public interface PlanViews {
    interface PlanView extends ValidationView {
        void showReference(Reference2 reference);
        void clearReference();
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
    }

    interface PlanRefreshView extends ValidationView {
        void onAuthIdle();
    }
}
