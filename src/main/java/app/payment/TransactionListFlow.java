/*
 * Shows refundable transactions on a TransactionListView. Every attach creates a new view,
 * replacing any earlier one, and stores the presenter. Progress, results and errors go to that
 * view. An error stops progress, shows the error and resets the use case. Completion or abort drop
 * the reference without finishing the screen.
 */
package app.payment;

import com.morkim.tectonic.usecase.Presenter;
import app.flow2.FlowState;
import java.util.NavigableSet;
import javax.inject.Inject;
import lib.ibm.model.Transaction;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;
import app.usecase.RefundTransactions.RefundTransactionsView;
import app.view.TransactionViews.TransactionListView;
import app.view.TransactionViews.TransactionPlaceholder;

public class TransactionListFlow implements TransactionPlaceholder, RefundTransactionsView, DataCallback<FlowState> {
	public final Injector injector;
	public Presenter useCase;
	public TransactionListView view;

	@Inject
	public TransactionListFlow(Injector injector) {
		this.injector = injector;
	}

	@Override
	public void attach(FlowState state, Presenter presenter) {
		this.useCase = presenter;
		// There is no null check here, so each attach gets a new view.
		view = injector.create(TransactionListView.class);
	}

	@Override
	public void onComplete(FlowState state) {
		clear();
	}

	@Override
	public void onAbort(FlowState state) {
		clear();
	}

	@Override
	public void onLoaded(FlowState state) {
		view.onStop2();
	}

	@Override
	public void onFailed(FlowState state) {
		view.onStart2();
	}

	@Override
	public void showRefundableTransactions(NavigableSet<Transaction> transactions) {
		view.showTransactions(transactions);
	}

	@Override
	public void showError(Exception e) {
		view.onStop2();
		view.onError2(e);
		// The view is kept after the reset. Only completion or abort clear it.
		useCase.reset();
	}

	public final void clear() {
		view = null;
	}

	@Override
	public void onItemUpdated(FlowState state, int position) {

	}

	@Override
	public void onUndo(NavigationTarget target, boolean closed) {

	}
}
