/*
 * Fills the injectable fields of an ApplyAccountUpdateUseCase from five javax.inject providers, as
 * a Dagger MembersInjector. The constructor and create only store the providers, and nothing is
 * resolved until injectMembers calls get() on each one. That method assigns the results to module,
 * exceptionHandler, view, submitter and accountSource. The static setters each assign one field
 * and leave the rest untouched, for callers that already hold a single dependency.
 */
package lib.ibm.uc;

import java.lang.Thread.UncaughtExceptionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.ibm.uc.ApplyAccountUpdateUseCase.AccountUpdateSource;
import lib.ibm.uc.ApplyAccountUpdateUseCase.AccountUpdateSubmitter;
import lib.ibm.uc.ApplyAccountUpdateUseCase.AccountUpdateView;
import lib.ibm.uc.BaseUseCase.UseCaseModule;

public final class ApplyAccountUpdateMembersInjector implements MembersInjector<ApplyAccountUpdateUseCase> {
    /**
     * Supplies the UseCaseModule that injectMembers writes into the inherited field module.
     */
    public final Provider<UseCaseModule> baseViewProvider;
    public final Provider<UncaughtExceptionHandler> exceptionHandlerProvider;
    public final Provider<AccountUpdateView> viewProvider;
    public final Provider<AccountUpdateSubmitter> submitterProvider;
    public final Provider<AccountUpdateSource> accountSourceProvider;

    /**
     * Keeps the providers as given and calls get() on none of them, so a binding that cannot be
     * built fails only later, inside injectMembers.
     */
    public ApplyAccountUpdateMembersInjector(Provider<UseCaseModule> baseViewProvider, Provider<UncaughtExceptionHandler> exceptionHandlerProvider, Provider<AccountUpdateView> viewProvider, Provider<AccountUpdateSubmitter> submitterProvider, Provider<AccountUpdateSource> accountSourceProvider) {
        this.baseViewProvider = baseViewProvider;
        this.exceptionHandlerProvider = exceptionHandlerProvider;
        this.viewProvider = viewProvider;
        this.submitterProvider = submitterProvider;
        this.accountSourceProvider = accountSourceProvider;
    }

    /**
     * Works the same as the constructor; each call returns a new injector over the same providers.
     */
    public static MembersInjector<ApplyAccountUpdateUseCase> create(Provider<UseCaseModule> baseViewProvider, Provider<UncaughtExceptionHandler> exceptionHandlerProvider, Provider<AccountUpdateView> viewProvider, Provider<AccountUpdateSubmitter> submitterProvider, Provider<AccountUpdateSource> accountSourceProvider) {
        return new ApplyAccountUpdateMembersInjector(baseViewProvider, exceptionHandlerProvider, viewProvider, submitterProvider, accountSourceProvider);
    }

    public static void setAccountSource(ApplyAccountUpdateUseCase instance, AccountUpdateSource accountSource) {
        instance.accountSource = accountSource;
    }

    public static void setView(ApplyAccountUpdateUseCase instance, AccountUpdateView view) {
        instance.view = view;
    }

    public static void setSubmitter(ApplyAccountUpdateUseCase instance, AccountUpdateSubmitter submitter) {
        instance.submitter = submitter;
    }

    @Override
    public void injectMembers(ApplyAccountUpdateUseCase instance) {
        // The two inherited fields are written first, then the three use-case fields. Each
        // provider's get() runs once per call, so a use case injected twice receives whatever its
        // bindings supply at the second call.
        instance.module = this.baseViewProvider.get();
        instance.exceptionHandler = this.exceptionHandlerProvider.get();
        instance.view = this.viewProvider.get();
        instance.submitter = this.submitterProvider.get();
        instance.accountSource = this.accountSourceProvider.get();
    }
}
