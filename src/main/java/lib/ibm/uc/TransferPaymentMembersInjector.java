/*
 * Fills the injectable fields of a TransferPaymentUseCase, as a Dagger MembersInjector. The five
 * providers are held from construction or create and are resolved only in injectMembers. That
 * method writes the inherited module and exceptionHandler, then view, dataSource and
 * accountsSource. setAccountsSource, setDataSource and setView each assign one field directly and
 * leave the others as they were.
 */
package lib.ibm.uc;

import java.lang.Thread.UncaughtExceptionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.ibm.uc.BaseUseCase.UseCaseModule;
import lib.ibm.uc.TransferPaymentUseCase.TransferAccountsSource;
import lib.ibm.uc.TransferPaymentUseCase.TransferPaymentDataSource;
import lib.ibm.uc.TransferPaymentUseCase.TransferPaymentView;

public final class TransferPaymentMembersInjector implements MembersInjector<TransferPaymentUseCase> {
    public final Provider<UseCaseModule> baseViewProvider;
    public final Provider<UncaughtExceptionHandler> exceptionHandlerProvider;
    public final Provider<TransferPaymentView> viewProvider;
    /**
     * Supplies the TransferPaymentDataSource that is written into the dataSource field.
     */
    public final Provider<TransferPaymentDataSource> dataSourceProvider;
    /**
     * Supplies the TransferAccountsSource that ends up in the accountsSource field.
     */
    public final Provider<TransferAccountsSource> accountsProvider;

    /**
     * Stores the providers unresolved, so a binding that cannot be built fails only when
     * injectMembers runs.
     */
    public TransferPaymentMembersInjector(Provider<UseCaseModule> baseViewProvider, Provider<UncaughtExceptionHandler> exceptionHandlerProvider, Provider<TransferPaymentView> viewProvider, Provider<TransferPaymentDataSource> dataSourceProvider, Provider<TransferAccountsSource> accountsProvider) {
        this.baseViewProvider = baseViewProvider;
        this.exceptionHandlerProvider = exceptionHandlerProvider;
        this.viewProvider = viewProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.accountsProvider = accountsProvider;
    }

    public static MembersInjector<TransferPaymentUseCase> create(Provider<UseCaseModule> baseViewProvider, Provider<UncaughtExceptionHandler> exceptionHandlerProvider, Provider<TransferPaymentView> viewProvider, Provider<TransferPaymentDataSource> dataSourceProvider, Provider<TransferAccountsSource> accountsProvider) {
        return new TransferPaymentMembersInjector(baseViewProvider, exceptionHandlerProvider, viewProvider, dataSourceProvider, accountsProvider);
    }

    public static void setAccountsSource(TransferPaymentUseCase instance, TransferAccountsSource accountsSource) {
        instance.accountsSource = accountsSource;
    }

    public static void setDataSource(TransferPaymentUseCase instance, TransferPaymentDataSource dataSource) {
        instance.dataSource = dataSource;
    }

    public static void setView(TransferPaymentUseCase instance, TransferPaymentView view) {
        instance.view = view;
    }

    /**
     * Each get() is called once per injection, inherited fields first. Reusing the same injector
     * on another instance calls every provider again.
     */
    @Override
    public void injectMembers(TransferPaymentUseCase instance) {
        instance.module = this.baseViewProvider.get();
        instance.exceptionHandler = this.exceptionHandlerProvider.get();
        instance.view = this.viewProvider.get();
        instance.dataSource = this.dataSourceProvider.get();
        instance.accountsSource = this.accountsProvider.get();
    }
}
