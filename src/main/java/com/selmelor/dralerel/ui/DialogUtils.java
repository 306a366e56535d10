/*
 * Sets a dialog's content view, then sets the alpha of the child with viewId and returns that
 * child; the id must exist in the content, or findViewById returns null and setAlpha throws.
 */
package com.selmelor.dralerel.ui;

import android.app.Dialog;
import android.view.View;

public final class DialogUtils {

    public static View setContentWithAlpha(Dialog dialog, View contentView, int viewId, float alpha) {
        dialog.setContentView(contentView);
        View view = dialog.findViewById(viewId);
        view.setAlpha(alpha);
        return view;
    }
}
