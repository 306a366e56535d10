package app.view;

import app.context.Reference2;
import app.payment.ValidationView;

public interface PlanViews {
    interface PlanView extends ValidationView {
        void showReference(Reference2 reference);
        /**
         * PlanView and PlanCallback both declare clearReference, so a class implementing both
         * needs only one such method.
         */
        void clearReference();
    }

    interface PlanCallback extends ValidationView {
        void updateReference(Reference2 reference);
        void clearReference();
    }

    interface PlanStatusView extends ValidationView {
        void showStatus();
        /**
         * setStatus carries the flag, while showStatus takes none.
         */
        void setStatus(boolean enabled);
    }

    interface PlanRefreshView extends ValidationView {
        void refreshPlan();
    }
}
