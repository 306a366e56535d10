/*
 * Groups the contracts of a confirm step. The presenter hears action results and dismissal. Two
 * empty view types share ConfirmBaseView, so a screen implementing either must handle progress,
 * load, submit, start and prepare.
 */
package app.view;

import app.payment.ValidationView;
import app.navigation.NavigationTarget;

public interface ConfirmViews {
    interface ConfirmPresenter {
        void onActionResult(NavigationTarget action);
        void onDismiss();
    }

    interface ConfirmListener extends NavigationTarget {

    }

    interface ConfirmCallback extends ConfirmBaseView {

    }

    interface ConfirmView extends ConfirmBaseView {

    }

    interface ConfirmBaseView extends ValidationView {
        void onStart2();
        void onStop2();
        void load();
        void submit();
        void start();
        /** Readies the code entry before it is shown again. */
        void prepare();
    }
}
