package app.view;

import app.context.Reference;
import app.payment.ValidationView;

public interface PlanViews {
    interface PlanView extends ValidationView {
        void showReference(Reference reference);
        void clearReference();
        void open();
    }

    interface PlanCallback extends ValidationView {
        void showResult(Reference result);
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

        /** Lets a cancelable view end the flow it belongs to when the user dismisses it. */
        void setFlowHandle(FlowHandle flowHandle);

        interface FlowHandle {
            void finish();
        }
    }

    interface PlanRefreshView extends ValidationView {
        void onAuthIdle();
        void onAuthenticated();
    }
}
