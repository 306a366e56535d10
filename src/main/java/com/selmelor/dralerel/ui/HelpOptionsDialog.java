/*
 * A dialog with three tappable sections: one starts a flow that depends on the registration
 * toggle, one opens a help screen and one opens a locations screen. bindViews looks up the
 * sections and dims the first one when registration is switched off. onClick checks the same
 * toggle again, so a tap on the dimmed section shows a service-unavailable message instead of
 * starting the flow. The dialog closes after any handled tap except that blocked one.
 */
package com.selmelor.dralerel.ui;

import android.content.Intent;
import android.view.View;

import com.selmelor.pbg.ae.dubaifirst.R;

import app.core2.ApiRequestTracker;
import app.core2.ToggleState;
import dialog.BaseDialogFragment;
import app.flow2.FlowState;
import androidx.core.text.HtmlCompat;
import androidx.appcompat.view.ContextThemeWrapper;
import app.constants.ViewUtils;
import app.window.TouchAwareDialogBuilder;

public class HelpOptionsDialog extends BaseDialogFragment implements app.biometric.BiometricSheet {

	@Override
	public void bindViews(View view) {
		section1 = view.findViewById(R.id.section_1);
		section2 = view.findViewById(R.id.section_2);
		section3 = view.findViewById(R.id.section_3);

		applyServiceAvailability();
	}

	@Override
	public void setListeners() {
		ViewUtils.setClickListener(section1,  this);
		ViewUtils.setClickListener(section2,  this);
		ViewUtils.setClickListener(section3,  this);
	}

	/**
	 * This only dims the section and leaves it clickable, which is why onClick repeats the toggle
	 * check.
	 */
	public final void applyServiceAvailability() {
		ToggleState etoogleflags = ToggleState.getInstance(requireActivity());
		if (!etoogleflags.getRegistration()) {
			section1.setAlpha(0.4f);
		}
	}

	public void showMessageOnUiThread(String message) {
		requireActivity().runOnUiThread(() -> showMessage(message));
	}

	/**
	 * Returns early while the activity is finishing, because a dialog shown on a closing activity
	 * can fail to display.
	 */
	private void showMessage(String message) {
		if (requireActivity().isFinishing()) {
			return;
		}
		new TouchAwareDialogBuilder(new ContextThemeWrapper(requireActivity(), R.style.CustomTipTheme), requireActivity())
				.setTitle("").setMessage(message)
				.setPositiveButton(HtmlCompat.fromHtml("<b>" + getString(R.string.ok) + "</b>", 0), (dialog, which) -> dialog.dismiss()).show();
	}

	@Override
	public void onClick(View v) {
		boolean dismiss = true;
		if (v.getId() == R.id.section_1) {
			ToggleState etoogleflags = ToggleState.getInstance(requireActivity());
			if (!etoogleflags.getRegistration()) {
				showMessageOnUiThread(getString(R.string.service_unavail));
				// Keeps the dialog open so the options stay visible behind the message.
				dismiss = false;
			} else {
				ApiRequestTracker.getInstance().setOperationType(9);
				triggers.execute(FlowState.of(128));
			}
		} else if (v.getId() == R.id.section_2) {
			trackEvent("user_needs_help", "flow_login");
			startActivity(new Intent(getContext(), navigator.getHelpClass()));
		} else if (v.getId() == R.id.section_3) {
			startActivity(new Intent(getContext(), navigator.getLocationsClass()));
		}
		if (dismiss) {
			dismiss();
		}
	}
}
