/*
 * Declares login contracts. A base has start and error calls, and an empty subtype sits under the
 * callback. The callback adds FlowState step and state changes, auth code requests, auth failure
 * and dialog close. There are also an authentication status check and a presenter for retry, skip,
 * action results and refresh.
 */
package app.view;

import app.flow2.FlowState;
import app.navigation.NavigationTarget;

public interface LoginViews {
    interface LoginPresenterBase extends NavigationTarget {

        void start();

        void onError2(Exception error);
    }

    interface LoginBaseView extends LoginPresenterBase {

    }

    interface LoginErrorView extends NavigationTarget {

    }

    interface LoginStatusView {
        boolean isAuthenticated();
    }

    interface LoginCallback extends LoginBaseView {
        void onStepChanged(FlowState flowState);

        void onStateChanged(FlowState flowState);

        void requestAuthCode();

        void onAuthFailed();

        void onDialogClosed();
    }

    interface LoginPresenter {
        void retry();
        void skip();
        void onActionResult(NavigationTarget action);
        void refresh();
    }
}
