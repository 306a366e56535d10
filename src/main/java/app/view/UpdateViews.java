/*
 * An update screen contract that shows an app update and contact preferences and reports errors.
 * It takes a dialog listener for a yes-or-no choice or a dismissal, returning itself for chaining.
 */
package app.view;

import app.context.ContactPreferences;
import app.navigation.NavigationTarget;

import lib.ibm.uc.UpdateApp;

public interface UpdateViews {
    interface UpdateView extends NavigationTarget {
        void showUpdate(UpdateApp.Update update);
        UpdateView setUpdateDialogListener(final UpdateDialogListener listener);
        void showContactPreferences(ContactPreferences contactPreferences);
        void onError2(Exception e);

        interface UpdateDialogListener {
            void onChoice(boolean isYes);
            void onDismiss();
        }
    }
}
