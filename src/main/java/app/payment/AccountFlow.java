/*
 * Adapts profile-loading callbacks onto one CardView. attach stores the flow state and gets the
 * view through the injector. The other callbacks forward progress, profile data and errors to that
 * view, so they rely on attach having run first. A completed state with code 0 drops the view, and
 * the next attach then creates a new one.
 */
package app.payment;

import com.morkim.tectonic.usecase.Presenter;
import app.flow2.FlowState;
import lib.ibm.model.Applicant;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;
import app.usecase.LoadProfile.LoadProfileView;
import app.view.CardViews.CardView;

/**
 * Owns a single CardView (the main screen), created on the first attach and kept across later attaches.
 */
public class AccountFlow implements LoadProfileView<FlowState>, DataCallback<FlowState> {


	public Injector injector;
	public CardView view;
	public FlowState state;

	public AccountFlow(Injector injector) {
		this.injector = injector;
	}

	@Override
	public void attach(FlowState state, Presenter presenter) {
		this.state = state;
		if (view == null)
			view = injector.create(CardView.class);
	}

	@Override
	public void onComplete(FlowState state) {
		// Only code 0 releases the view. Any other code keeps it for reuse.
		if (state.getCode() == 0) {
			if (view == null)
				view = injector.create(CardView.class);
			view = null;
		}
	}

	@Override
	public void onAbort(FlowState state) {
		view.refresh();
	}

	@Override
	public void onLoaded(FlowState state) {
		// A non-zero code stops progress through onStop2. Code 0 leaves the view as it is.
		if (state.getCode() != 0)
			view.onStop2();
	}

	@Override
	public void onFailed(FlowState state) {
		view.onStart2();
	}

	@Override
	public void showProfile(Applicant applicant) {
		view.onAccountUpdated(applicant);
	}

	@Override
	public void showError(Exception e) {
		view.onError2(e);
		// Reuses onLoaded with the stored state, so the stop step after an error follows the same
		// code check.
		onLoaded(state);
	}

	@Override
	public void onItemUpdated(FlowState state, int position) {

	}

	@Override
	public void onUndo(NavigationTarget target, boolean closed) {

	}


}
