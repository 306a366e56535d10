/*
 * Fills the injectable fields of a LoadOwnAccountsUseCase, as a Dagger MembersInjector. The four
 * providers are stored at construction or by create and are resolved only in injectMembers. That
 * method writes the inherited module and exceptionHandler, then view and accountsSource.
 * setAccountsSource and setView each write one field without touching the providers.
 */
package lib.ibm.uc;

import java.lang.Thread.UncaughtExceptionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.ibm.uc.BaseUseCase.UseCaseModule;
import lib.ibm.uc.LoadOwnAccountsUseCase.OwnAccountsSource;
import lib.ibm.uc.LoadOwnAccountsUseCase.OwnAccountsView;

public final class LoadOwnAccountsUseCaseMembersInjector implements MembersInjector<LoadOwnAccountsUseCase> {
    public final Provider<UseCaseModule> baseViewProvider;
    public final Provider<UncaughtExceptionHandler> exceptionHandlerProvider;
    public final Provider<OwnAccountsView> viewProvider;
    /**
     * Supplies the OwnAccountsSource that is written into the accountsSource field.
     */
    public final Provider<OwnAccountsSource> accountsSourceProvider;

    /**
     * No provider is resolved here, so a binding that fails does so only inside injectMembers.
     */
    public LoadOwnAccountsUseCaseMembersInjector(Provider<UseCaseModule> baseViewProvider, Provider<UncaughtExceptionHandler> exceptionHandlerProvider, Provider<OwnAccountsView> viewProvider, Provider<OwnAccountsSource> accountsSourceProvider) {
        this.baseViewProvider = baseViewProvider;
        this.exceptionHandlerProvider = exceptionHandlerProvider;
        this.viewProvider = viewProvider;
        this.accountsSourceProvider = accountsSourceProvider;
    }

    public static MembersInjector<LoadOwnAccountsUseCase> create(Provider<UseCaseModule> baseViewProvider, Provider<UncaughtExceptionHandler> exceptionHandlerProvider, Provider<OwnAccountsView> viewProvider, Provider<OwnAccountsSource> accountsSourceProvider) {
        return new LoadOwnAccountsUseCaseMembersInjector(baseViewProvider, exceptionHandlerProvider, viewProvider, accountsSourceProvider);
    }

    public static void setAccountsSource(LoadOwnAccountsUseCase instance, OwnAccountsSource accountsSource) {
        instance.accountsSource = accountsSource;
    }

    public static void setView(LoadOwnAccountsUseCase instance, OwnAccountsView view) {
        instance.view = view;
    }

    /**
     * Each provider's get() is called once per injection, inherited fields first. The use case
     * receives whatever each binding returns at that moment.
     */
    @Override
    public void injectMembers(LoadOwnAccountsUseCase instance) {
        instance.module = this.baseViewProvider.get();
        instance.exceptionHandler = this.exceptionHandlerProvider.get();
        instance.view = this.viewProvider.get();
        instance.accountsSource = this.accountsSourceProvider.get();
    }
}
