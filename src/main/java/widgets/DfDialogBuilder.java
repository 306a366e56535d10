package widgets;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.window.DialogBuilder;

import com.selmelor.pbg.ae.dubaifirst.R;

/**
 * The dialog this app's screens show while they work (DfNavigator.createPresenter): a spinner
 * over the dimmed screen, which the user cannot dismiss.
 */
public class DfDialogBuilder extends DialogBuilder {

    public DfDialogBuilder(@NonNull Activity activity) {
        super(activity, R.style.ProgressDialogTheme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        setCancelable(false);
    }
}
