/*
 * Fills the injectable fields of a CardUpdateUseCase from four providers, as a Dagger
 * MembersInjector. Construction and create only store the providers. injectMembers resolves each
 * with get() and writes module, exceptionHandler, service and view. setActions and setView each
 * write a single field directly.
 */
package lib.ibm.uc;

import java.lang.Thread.UncaughtExceptionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.ibm.uc.BaseUseCase.UseCaseModule;
import lib.ibm.uc.CardUpdateUseCase.CardUpdateService;
import lib.ibm.uc.CardUpdateUseCase.CardUpdateView;

public final class ConfirmBeneficiaryUseCaseMembersInjector implements MembersInjector<CardUpdateUseCase> {
    public final Provider<UseCaseModule> baseViewProvider;
    public final Provider<UncaughtExceptionHandler> exceptionHandlerProvider;
    /**
     * Supplies the CardUpdateService that both injectMembers and setActions write into the service
     * field.
     */
    public final Provider<CardUpdateService> actionProvider;
    public final Provider<CardUpdateView> viewProvider;

    /**
     * Stores the providers without resolving any of them.
     */
    public ConfirmBeneficiaryUseCaseMembersInjector(Provider<UseCaseModule> baseViewProvider, Provider<UncaughtExceptionHandler> exceptionHandlerProvider, Provider<CardUpdateService> actionProvider, Provider<CardUpdateView> viewProvider) {
        this.baseViewProvider = baseViewProvider;
        this.exceptionHandlerProvider = exceptionHandlerProvider;
        this.actionProvider = actionProvider;
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<CardUpdateUseCase> create(Provider<UseCaseModule> baseViewProvider, Provider<UncaughtExceptionHandler> exceptionHandlerProvider, Provider<CardUpdateService> actionProvider, Provider<CardUpdateView> viewProvider) {
        return new ConfirmBeneficiaryUseCaseMembersInjector(baseViewProvider, exceptionHandlerProvider, actionProvider, viewProvider);
    }

    public static void setActions(CardUpdateUseCase instance, CardUpdateService actions) {
        instance.service = actions;
    }

    public static void setView(CardUpdateUseCase instance, CardUpdateView view) {
        instance.view = view;
    }

    /**
     * Writes the inherited fields before the use case's own. Each provider is asked once per call,
     * and the returned values are stored with no null check.
     */
    @Override
    public void injectMembers(CardUpdateUseCase instance) {
        instance.module = this.baseViewProvider.get();
        instance.exceptionHandler = this.exceptionHandlerProvider.get();
        instance.service = this.actionProvider.get();
        instance.view = this.viewProvider.get();
    }
}
