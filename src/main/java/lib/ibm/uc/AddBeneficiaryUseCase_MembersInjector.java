/*
 * Fills the four actor fields of an AddBeneficiaryUseCase, plus the module and exception handler
 * it inherits, implementing dagger.MembersInjector. Providers are stored when the injector is
 * built and read only in injectMembers, which takes one value from each and assigns it to the
 * matching field. The static setters assign one actor each and never consult a provider, so a
 * single collaborator can be swapped without supplying the rest.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class AddBeneficiaryUseCase_MembersInjector implements MembersInjector<AddBeneficiaryUseCase> {
    /**
     * The two base-class providers come first in every parameter list, matching the order in which
     * injectMembers assigns fields.
     */
    public final Provider<BaseUseCase.UseCaseModule> moduleProvider;
    public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;
    /**
     * Provider names are shorter than the fields they fill: managerProvider fills
     * beneficiaryManager, validatorProvider fills beneficiaryValidator, dataSourceProvider fills
     * beneficiaryDataSource and checkerProvider fills payingAccountsChecker.
     */
    public final Provider<AddBeneficiaryUseCase.BeneficiaryManager> managerProvider;
    public final Provider<AddBeneficiaryUseCase.BeneficiaryValidator> validatorProvider;
    public final Provider<AddBeneficiaryUseCase.BeneficiaryDataSource> dataSourceProvider;
    public final Provider<AddBeneficiaryUseCase.PayingAccountsChecker> checkerProvider;

    public AddBeneficiaryUseCase_MembersInjector(
            Provider<BaseUseCase.UseCaseModule> moduleProvider,
            Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
            Provider<AddBeneficiaryUseCase.BeneficiaryManager> managerProvider,
            Provider<AddBeneficiaryUseCase.BeneficiaryValidator> validatorProvider,
            Provider<AddBeneficiaryUseCase.BeneficiaryDataSource> dataSourceProvider,
            Provider<AddBeneficiaryUseCase.PayingAccountsChecker> checkerProvider) {
        this.moduleProvider = moduleProvider;
        this.exceptionHandlerProvider = exceptionHandlerProvider;
        this.managerProvider = managerProvider;
        this.validatorProvider = validatorProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.checkerProvider = checkerProvider;
    }

    /**
     * Returns a new injector holding exactly the given providers, typed as the MembersInjector
     * interface.
     */
    public static MembersInjector<AddBeneficiaryUseCase> create(
            Provider<BaseUseCase.UseCaseModule> moduleProvider,
            Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
            Provider<AddBeneficiaryUseCase.BeneficiaryManager> managerProvider,
            Provider<AddBeneficiaryUseCase.BeneficiaryValidator> validatorProvider,
            Provider<AddBeneficiaryUseCase.BeneficiaryDataSource> dataSourceProvider,
            Provider<AddBeneficiaryUseCase.PayingAccountsChecker> checkerProvider) {
        return new AddBeneficiaryUseCase_MembersInjector(
                moduleProvider, exceptionHandlerProvider, managerProvider, validatorProvider, dataSourceProvider, checkerProvider);
    }

    /**
     * Setter names follow the shortened provider names, so setChecker writes
     * payingAccountsChecker; module and exceptionHandler have no setter here.
     */
    public static void setChecker(AddBeneficiaryUseCase instance, AddBeneficiaryUseCase.PayingAccountsChecker checker) {
        instance.payingAccountsChecker = checker;
    }

    public static void setDataSource(AddBeneficiaryUseCase instance, AddBeneficiaryUseCase.BeneficiaryDataSource dataSource) {
        instance.beneficiaryDataSource = dataSource;
    }

    public static void setManager(AddBeneficiaryUseCase instance, AddBeneficiaryUseCase.BeneficiaryManager manager) {
        instance.beneficiaryManager = manager;
    }

    public static void setValidator(AddBeneficiaryUseCase instance, AddBeneficiaryUseCase.BeneficiaryValidator validator) {
        instance.beneficiaryValidator = validator;
    }

    @Override
    public void injectMembers(AddBeneficiaryUseCase instance) {
        instance.module = moduleProvider.get();
        instance.exceptionHandler = exceptionHandlerProvider.get();
        instance.beneficiaryManager = managerProvider.get();
        instance.beneficiaryValidator = validatorProvider.get();
        instance.beneficiaryDataSource = dataSourceProvider.get();
        instance.payingAccountsChecker = checkerProvider.get();
    }
}
