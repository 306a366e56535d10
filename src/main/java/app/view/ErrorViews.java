package app.view;

import app.navigation.NavigationTarget;

public interface ErrorViews {

    interface ErrorView extends NavigationTarget {
        /**
         * Takes no argument, so the error to show is not passed in here.
         */
        void showError();
    }
}
