/*
 * Dagger members injector for LoadBeneficiariesUseCase. It fills the module, exceptionHandler,
 * view and beneficiariesSource fields from four providers. The provider and method named "saver"
 * supply and set the BeneficiariesSource, which is assigned to beneficiariesSource. injectMembers
 * calls each provider's get() once per injection. The static injectSaver and injectView set one
 * field each from a given value.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UseCaseMembersInjector implements MembersInjector<LoadBeneficiariesUseCase> {

    public final Provider<BaseUseCase.UseCaseModule> dependencyProvider;

    public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;

    public final Provider<LoadBeneficiariesUseCase.BeneficiariesView> viewProvider;

    public final Provider<LoadBeneficiariesUseCase.BeneficiariesSource> saverProvider;

    public UseCaseMembersInjector(
            Provider<BaseUseCase.UseCaseModule> dependencyProvider,
            Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
            Provider<LoadBeneficiariesUseCase.BeneficiariesView> viewProvider,
            Provider<LoadBeneficiariesUseCase.BeneficiariesSource> saverProvider) {
        this.dependencyProvider = dependencyProvider;
        this.exceptionHandlerProvider = exceptionHandlerProvider;
        this.viewProvider = viewProvider;
        this.saverProvider = saverProvider;
    }

    public static MembersInjector<LoadBeneficiariesUseCase> create(
            Provider<BaseUseCase.UseCaseModule> dependencyProvider,
            Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
            Provider<LoadBeneficiariesUseCase.BeneficiariesView> viewProvider,
            Provider<LoadBeneficiariesUseCase.BeneficiariesSource> saverProvider) {
        return new UseCaseMembersInjector(
                dependencyProvider, exceptionHandlerProvider, viewProvider, saverProvider);
    }

    @Override
    public void injectMembers(LoadBeneficiariesUseCase instance) {
        instance.module = dependencyProvider.get();
        instance.exceptionHandler = exceptionHandlerProvider.get();
        instance.view = viewProvider.get();
        // saverProvider holds the BeneficiariesSource, so its result goes to beneficiariesSource
        // even though the name says saver.
        instance.beneficiariesSource = saverProvider.get();
    }

    /**
     * Assigns the given source to beneficiariesSource and leaves every other field unchanged.
     */
    public static void injectSaver(LoadBeneficiariesUseCase instance, LoadBeneficiariesUseCase.BeneficiariesSource saver) {
        instance.beneficiariesSource = saver;
    }

    public static void injectView(LoadBeneficiariesUseCase instance, LoadBeneficiariesUseCase.BeneficiariesView view) {
        instance.view = view;
    }
}
