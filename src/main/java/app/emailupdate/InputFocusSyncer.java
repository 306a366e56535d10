/*
 * Makes the layout's action button follow whether its edit text currently holds focus.
 */
package app.emailupdate;

import com.bridenix.ui.comp.ActionableTextInputLayout;

public final class InputFocusSyncer {

    public static void syncFocus(ActionableTextInputLayout newEmailInput) {
        newEmailInput.updateActionButton(newEmailInput.getEditText().isFocused());
    }
}
