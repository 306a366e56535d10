/*
 * Declares a use case typed on a list of own accounts whose execute calls abort() on every run and
 * never uses the injected accounts manager or view. Injection goes through
 * AppRegistry.getDataHelper() rather than a dedicated component field, and the collect methods
 * register the two actors without calling their super versions.
 */
package app.usecase;

import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;
import com.morkim.tectonic.usecase.UseCase;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import app.di.AppRegistry;
import lib.ibm.model.OwnAccount;

public class FilterTransactions extends UseCase<List<OwnAccount>> {

	@Inject public AccountsManager accountsManager;
	@Inject public FilterTransactionsView view;

	@Override
	public void injectComponent() {
		AppRegistry.getDataHelper().inject(this);
	}

	@Override
	public void collectViews(Set<PrimaryActor> set) {
		set.add(view);
	}

	@Override
	public void collectActions(Set<SecondaryActor> set) {
		set.add(accountsManager);
	}

	@Override
	public void execute() throws InterruptedException {
		abort();
	}

	/**
	 * Neither interface adds methods to PrimaryActor or SecondaryActor.
	 */
	public interface FilterTransactionsView<E> extends PrimaryActor<E> {
	}

	public interface AccountsManager<E> extends SecondaryActor<E> {
	}
}
