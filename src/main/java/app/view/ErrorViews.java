package app.view;

import app.navigation.NavigationTarget;

public interface ErrorViews {

    interface ErrorView extends NavigationTarget {
        /**
         * Closes the screens of the task the error ended (BaseActivity: finishAffinity).
         */
        void finishAllActivities();
    }
}
