/*
 * Fills the three card actors and the Applicant of an AddCardUseCase, along with its inherited
 * module and exception handler, implementing dagger.MembersInjector. Providers are stored at
 * construction and queried only when injectMembers runs, one get() per field. The static setters
 * each write one field directly, bypassing the providers, so a single collaborator can be set on
 * an existing use case.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.ibm.model.Applicant;

@SuppressWarnings("all")
public final class AddCardUseCase_MembersInjector implements MembersInjector<AddCardUseCase> {
    /**
     * The two base-class providers lead every parameter list, and injectMembers assigns their
     * fields first.
     */
    public final Provider<BaseUseCase.UseCaseModule> moduleProvider;
    public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;
    public final Provider<AddCardUseCase.CardManager> cardManagerProvider;
    public final Provider<AddCardUseCase.CardDataSource> cardDataSourceProvider;
    public final Provider<AddCardUseCase.CardValidator> cardValidatorProvider;
    /**
     * Supplies the Applicant whose address AddCardUseCase passes to its card manager; the field it
     * fills is named userAddress.
     */
    public final Provider<Applicant> userAddressProvider;

    public AddCardUseCase_MembersInjector(
            Provider<BaseUseCase.UseCaseModule> moduleProvider,
            Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
            Provider<AddCardUseCase.CardManager> cardManagerProvider,
            Provider<AddCardUseCase.CardDataSource> cardDataSourceProvider,
            Provider<AddCardUseCase.CardValidator> cardValidatorProvider,
            Provider<Applicant> userAddressProvider) {
        this.moduleProvider = moduleProvider;
        this.exceptionHandlerProvider = exceptionHandlerProvider;
        this.cardManagerProvider = cardManagerProvider;
        this.cardDataSourceProvider = cardDataSourceProvider;
        this.cardValidatorProvider = cardValidatorProvider;
        this.userAddressProvider = userAddressProvider;
    }

    /**
     * Returns a new injector holding exactly the given providers, typed as the MembersInjector
     * interface.
     */
    public static MembersInjector<AddCardUseCase> create(
            Provider<BaseUseCase.UseCaseModule> moduleProvider,
            Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
            Provider<AddCardUseCase.CardManager> cardManagerProvider,
            Provider<AddCardUseCase.CardDataSource> cardDataSourceProvider,
            Provider<AddCardUseCase.CardValidator> cardValidatorProvider,
            Provider<Applicant> userAddressProvider) {
        return new AddCardUseCase_MembersInjector(
                moduleProvider, exceptionHandlerProvider, cardManagerProvider, cardDataSourceProvider, cardValidatorProvider, userAddressProvider);
    }

    /**
     * Four setters cover the four fields declared on AddCardUseCase; module and exceptionHandler
     * have none and are set only by injectMembers.
     */
    public static void setCardValidator(AddCardUseCase instance, AddCardUseCase.CardValidator cardValidator) {
        instance.cardValidator = cardValidator;
    }

    public static void setUserAddress(AddCardUseCase instance, Applicant userAddress) {
        instance.userAddress = userAddress;
    }

    public static void setCardDataSource(AddCardUseCase instance, AddCardUseCase.CardDataSource cardDataSource) {
        instance.cardDataSource = cardDataSource;
    }

    public static void setCardManager(AddCardUseCase instance, AddCardUseCase.CardManager cardManager) {
        instance.cardManager = cardManager;
    }

    @Override
    public void injectMembers(AddCardUseCase instance) {
        instance.module = moduleProvider.get();
        instance.exceptionHandler = exceptionHandlerProvider.get();
        instance.cardManager = cardManagerProvider.get();
        instance.cardDataSource = cardDataSourceProvider.get();
        instance.cardValidator = cardValidatorProvider.get();
        instance.userAddress = userAddressProvider.get();
    }
}
