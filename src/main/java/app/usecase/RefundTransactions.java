/*
 * Fetches the refundable transactions from the refund manager, hands them to the view, then
 * completes. A RefundManagerException is shown on the view, and the use case still completes
 * rather than retrying or aborting.
 */
package app.usecase;

import com.bridenix.uc.RefundManagerException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.NavigableSet;
import java.util.Set;

import javax.inject.Inject;

import app.di.AppRegistry;
import app.flow2.FlowState;
import lib.ibm.model.Transaction;
import lib.ibm.uc.VoidUseCase;

public class RefundTransactions extends VoidUseCase<Void> {

	@Inject public RefundManager refundManager;
	@Inject public RefundTransactionsView view;

	@Override
	public void injectComponent() {
		super.injectComponent();
		AppRegistry.refundTransactionsComponent.inject(this);
	}

	@Override
	public void collectViews(Set<PrimaryActor> set) {
		super.collectViews(set);
		set.add(view);
	}

	@Override
	public void collectActions(Set<SecondaryActor> set) {
		set.add(refundManager);
	}

	@Override
	public void execute() throws InterruptedException, UndoException {
		try {
			// The NavigableSet reference goes straight to the view, so the view sees the
			// transactions in the set's own ordering, and nothing here sorts them.
			NavigableSet<Transaction> transactions = refundManager.getRefundableTransactions();
			view.showRefundableTransactions(transactions);
			complete();
		} catch (RefundManagerException e) {
			view.showError(e);
			complete();
		}
	}

	/**
	 * Fixes the type argument to FlowState, while RefundManager stays generic in E.
	 */
	public interface RefundTransactionsView extends PrimaryActor<FlowState> {
		void showError(Exception e);

		void showRefundableTransactions(NavigableSet<Transaction> set);
	}

	public interface RefundManager<E> extends SecondaryActor<E> {
		NavigableSet<Transaction> getRefundableTransactions()
				throws InterruptedException, UndoException, RefundManagerException;
	}
}
