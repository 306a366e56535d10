/*
 * Dagger members injector for FilterTransactions, with one Provider per injected field:
 * accountsManager and view. injectMembers assigns a get() result to each field, create builds the
 * injector from the two providers, and the two static inject methods each set a single field
 * directly.
 */
package app.usecase;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class FilterTransactionsInjector implements MembersInjector<FilterTransactions> {
	public final Provider<FilterTransactions.AccountsManager> accountsManager;

	public final Provider<FilterTransactions.FilterTransactionsView> view;

	public FilterTransactionsInjector(
			Provider<FilterTransactions.AccountsManager> accountsManager, 
			Provider<FilterTransactions.FilterTransactionsView> view) {  
		this.accountsManager = accountsManager;
		this.view = view;
	}

	public static MembersInjector<FilterTransactions> create(
			Provider<FilterTransactions.AccountsManager> accountsManager, 
			Provider<FilterTransactions.FilterTransactionsView> view) {      
		return new FilterTransactionsInjector(accountsManager, view);
	}

	@Override
	public void injectMembers(FilterTransactions instance) {
		// No superclass fields are set here, consistent with FilterTransactions extending UseCase
		// directly and declaring only these two injected fields.
		instance.accountsManager = accountsManager.get();
		instance.view = view.get();
	}

	@InjectedFieldSignature("com.bridenix.uc.FilterTransactions.accountsManager")
	public static void injectAccountsManager(FilterTransactions instance, FilterTransactions.AccountsManager accountsManager) {
		instance.accountsManager = accountsManager;
	}

	@InjectedFieldSignature("com.bridenix.uc.FilterTransactions.ui")
	public static void injectView(FilterTransactions instance, FilterTransactions.FilterTransactionsView view) {
		instance.view = view;
	}
}
