/*
 * Declares a dialog step. The presenter has a title, submit by type, resend and detach. A listener
 * hears progress, errors and dismissal. Two view contracts with identical members combine
 * NavigationTarget and ProgressErrorView with field errors, clearing, text and a settings source.
 */
package app.view;

import app.context.TextValue;
import app.navigation.NavigationTarget;
import app.payment.ProgressErrorView;
import app.payment.SettingsSource;

public interface DialogViews {
    interface DialogPresenter {
        int OPTION_1 = 1;
        int OPTION_2 = 2;

        void onActionResult(NavigationTarget action);

        void refresh();

        String getTitle();

        void submit(String type);

        void resend();

        void detach(NavigationTarget view);
    }

    interface DialogHolder {
        interface DialogListener {
            void onStart2();

            void onStop2();

            void onError2(Exception e);

            void dismiss();
        }
    }

    interface DialogView extends NavigationTarget, ProgressErrorView {

        void showFieldError(int flag);

        void clear();

        void setText(TextValue text);

        void setSource(SettingsSource source);

        @Override
        void onStart2();

        @Override
        void onStop2();

        @Override
        void onError2(Exception e);
    }

    interface DialogCallback extends NavigationTarget, ProgressErrorView {

        void showFieldError(int flag);

        void clear();

        void setText(TextValue text);

        void setSource(SettingsSource source);

        @Override
        void onStart2();

        @Override
        void onStop2();

        @Override
        void onError2(Exception e);
    }
}
