package app.window;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog a screen shows while it works (see ActivityFactory.createPresenter).
 */
public class DialogBuilder extends Dialog {

    public DialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }
}
