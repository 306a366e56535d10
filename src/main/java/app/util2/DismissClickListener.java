/*
 * Click listener that dismisses the dialog it was built with, whichever view was clicked.
 */
package app.util2;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
	public final Dialog dialog;
	
	public DismissClickListener ( Dialog dialog ) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick ( View it ) {
		dialog.dismiss();
	}
}
