package app.emailupdate;

import app.model2.StringValue;
import app.navigation.NavigationTarget;

import com.selmelor.dralerel.model.NotificationMessage;

/**
 * Email change flow: the new email step, the card credentials step and the result step, and the
 * flow controller the three screens report to.
 */
public interface EmailUpdateContract {

    interface EmailUpdateFlowController {
        void onUserLoaded(StringValue email);

        void onDraleRelLoaded(NotificationMessage credentials);

        void cancelRegistration();

        void onStepAborted(NavigationTarget step);
    }

    interface EmailStepView extends NavigationTarget {
        void onError2(Exception exception);

        void onStart2();

        void onStop2();
    }

    interface NewEmailView extends EmailStepView {
        void onValidationError(int errorType);
    }

    interface CardCredentialsView extends EmailStepView {
        void onValidationError(int errorType);
    }

    interface ChangeEmailSuccessView extends EmailStepView {
    }
}
