/*
 * Fills the injectable fields of a SaveBeneficiaryUseCase, as a Dagger MembersInjector. Five
 * providers are kept from construction or create. injectMembers resolves each one once per call,
 * writing the inherited module and exceptionHandler before the use case's view, submitter and
 * updater. The three static setters each write one field for callers that already hold the
 * dependency, without going through the providers.
 */
package lib.ibm.uc;

import java.lang.Thread.UncaughtExceptionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.ibm.uc.BaseUseCase.UseCaseModule;
import lib.ibm.uc.SaveBeneficiaryUseCase.BeneficiarySubmitter;
import lib.ibm.uc.SaveBeneficiaryUseCase.BeneficiaryUpdater;
import lib.ibm.uc.SaveBeneficiaryUseCase.SaveBeneficiaryView;

public final class SaveBeneficiaryUseCaseMembersInjector implements MembersInjector<SaveBeneficiaryUseCase> {
    public final Provider<UseCaseModule> baseViewProvider;
    public final Provider<UncaughtExceptionHandler> exceptionHandlerProvider;
    public final Provider<SaveBeneficiaryView> viewProvider;
    public final Provider<BeneficiarySubmitter> submitterProvider;
    /**
     * Supplies the BeneficiaryUpdater that is written into the updater field.
     */
    public final Provider<BeneficiaryUpdater> updaterProvider;

    /**
     * Only stores the providers; none is resolved until injectMembers runs.
     */
    public SaveBeneficiaryUseCaseMembersInjector(Provider<UseCaseModule> baseViewProvider, Provider<UncaughtExceptionHandler> exceptionHandlerProvider, Provider<SaveBeneficiaryView> viewProvider, Provider<BeneficiarySubmitter> submitterProvider, Provider<BeneficiaryUpdater> updaterProvider) {
        this.baseViewProvider = baseViewProvider;
        this.exceptionHandlerProvider = exceptionHandlerProvider;
        this.viewProvider = viewProvider;
        this.submitterProvider = submitterProvider;
        this.updaterProvider = updaterProvider;
    }

    /**
     * Same as calling the constructor; each call yields a new injector that shares the given
     * providers.
     */
    public static MembersInjector<SaveBeneficiaryUseCase> create(Provider<UseCaseModule> baseViewProvider, Provider<UncaughtExceptionHandler> exceptionHandlerProvider, Provider<SaveBeneficiaryView> viewProvider, Provider<BeneficiarySubmitter> submitterProvider, Provider<BeneficiaryUpdater> updaterProvider) {
        return new SaveBeneficiaryUseCaseMembersInjector(baseViewProvider, exceptionHandlerProvider, viewProvider, submitterProvider, updaterProvider);
    }

    public static void setUpdater(SaveBeneficiaryUseCase instance, BeneficiaryUpdater updater) {
        instance.updater = updater;
    }

    public static void setView(SaveBeneficiaryUseCase instance, SaveBeneficiaryView view) {
        instance.view = view;
    }

    public static void setSubmitter(SaveBeneficiaryUseCase instance, BeneficiarySubmitter submitter) {
        instance.submitter = submitter;
    }

    /**
     * The inherited fields come first. Each get() result is assigned as returned, with no null
     * check, so a provider that returns null leaves that field null.
     */
    @Override
    public void injectMembers(SaveBeneficiaryUseCase instance) {
        instance.module = this.baseViewProvider.get();
        instance.exceptionHandler = this.exceptionHandlerProvider.get();
        instance.view = this.viewProvider.get();
        instance.submitter = this.submitterProvider.get();
        instance.updater = this.updaterProvider.get();
    }
}
