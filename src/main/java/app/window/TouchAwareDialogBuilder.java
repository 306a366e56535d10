/*
 * AlertDialog builder whose show() wraps the dialog window's callback in a
 * TouchAwareWindowCallback, so touches on the dialog reach the given activity.
 */
package app.window;

import android.app.Activity;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.view.ContextThemeWrapper;

public class TouchAwareDialogBuilder extends AlertDialog.Builder {

    public final Activity activity;

    /**
     * The themed wrapper styles the dialog, and the separate activity is the one told about
     * touches.
     */
    public TouchAwareDialogBuilder(@NonNull ContextThemeWrapper context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    public TouchAwareDialogBuilder(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public AlertDialog show() {
        AlertDialog dialog = super.show();
        Window window = dialog.getWindow();

        if (window != null) {
            // Runs after super.show(), when the window exists. It wraps the existing callback
            // rather than replacing it, so normal event dispatch goes on.
            window.setCallback(new TouchAwareWindowCallback(window.getCallback(), activity));
        }

        return dialog;
    }
}
