package app.usecase;

import com.morkim.tectonic.usecase.d_2;
import com.morkim.tectonic.usecase.g_2;
import com.morkim.tectonic.usecase.o_2;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import app.di.AppRegistry;
import lib.ibm.model.OwnAccount;

/**
 * The result type is a list of OwnAccount. view and accountsManager are only registered in v0 and
 * w0.
 */
public class FilterTransactions extends o_2<List<OwnAccount>> {

	@Inject public AccountsManager accountsManager;
	@Inject public FilterTransactionsView view;

	@Override
	public void injectComponent() {
		AppRegistry.getDataHelper().inject(this);
	}

	@Override
	public void collectViews(Set<d_2> set) {
		set.add(view);
	}

	@Override
	public void collectActions(Set<g_2> set) {
		set.add(accountsManager);
	}

	@Override
	public void execute() throws InterruptedException {
		abort();
	}

	/**
	 * Neither interface adds methods to d_2 or g_2.
	 */
	public interface FilterTransactionsView<E> extends d_2<E> {
	}

	public interface AccountsManager<E> extends g_2<E> {
	}
}
