/*
 * Shows a full-screen dialog with a transparent background from the alert_ocr layout, filled with
 * a title and detail text and closed by its cancel button.
 */
package app.util2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.constants.ViewUtils;

import com.selmelor.pbg.ae.dubaifirst.R;

public class AlertDialogHelper {

    public void showAlertDialog(Activity activity, String title, String detail) {

        Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Because the dialog is not cancelable, back presses and outside touches leave it open,
        // and only the cancel button's DismissClickListener closes it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.alert_ocr);

        TextView text_header = dialog.findViewById(R.id.text_header);
        TextView text_detail = dialog.findViewById(R.id.text_detail);
        text_header.setText(title);
        text_detail.setText(detail);
        Button button_cancel = dialog.findViewById(R.id.button_cancel);

        ViewUtils.setOnClickListener(button_cancel, new DismissClickListener(dialog));

        dialog.show();
    }

    /**
     * Both static helpers just dismiss the given dialog and do not use the view argument.
     */
    public static void dismissDialog(Dialog mDialog, View view) {
        mDialog.dismiss();
    }

    public static void dismissDialogListener(Dialog mDialog, View view) {
        mDialog.dismiss();
    }

}
