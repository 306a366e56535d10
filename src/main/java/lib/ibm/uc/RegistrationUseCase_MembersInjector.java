/*
 * Fills the seven registration actors of a RegistrationUseCase, plus its inherited module and
 * exception handler, implementing dagger.MembersInjector. The constructor and create store nine
 * providers without calling them. injectMembers then takes one value from each and writes it into
 * the matching field. The static setters write one actor each directly, so a single collaborator
 * can be changed on an existing use case without any provider.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class RegistrationUseCase_MembersInjector implements MembersInjector<RegistrationUseCase> {
    /**
     * The two base-class providers lead every parameter list, and injectMembers assigns their
     * fields before the actors.
     */
    public final Provider<BaseUseCase.UseCaseModule> moduleProvider;
    public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;
    /**
     * Each remaining provider matches one injected field of RegistrationUseCase by name, for
     * example authenticatorProvider fills authenticator.
     */
    public final Provider<RegistrationUseCase.RegistrationAuthenticator> authenticatorProvider;
    public final Provider<RegistrationUseCase.RegistrationFlow> registrationFlowProvider;
    public final Provider<RegistrationUseCase.PasswordValidator> passwordValidatorProvider;
    public final Provider<RegistrationUseCase.CredentialStore> credentialStoreProvider;
    public final Provider<RegistrationUseCase.DataStore> dataStoreProvider;
    public final Provider<RegistrationUseCase.CredentialChecker> credentialCheckerProvider;
    public final Provider<RegistrationUseCase.PasswordSetter> passwordSetterProvider;

    /**
     * Only stores the nine references; no provider is called until injectMembers, so building the
     * injector has no side effects on providers.
     */
    public RegistrationUseCase_MembersInjector(
            Provider<BaseUseCase.UseCaseModule> moduleProvider,
            Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
            Provider<RegistrationUseCase.RegistrationAuthenticator> authenticatorProvider,
            Provider<RegistrationUseCase.RegistrationFlow> registrationFlowProvider,
            Provider<RegistrationUseCase.PasswordValidator> passwordValidatorProvider,
            Provider<RegistrationUseCase.CredentialStore> credentialStoreProvider,
            Provider<RegistrationUseCase.DataStore> dataStoreProvider,
            Provider<RegistrationUseCase.CredentialChecker> credentialCheckerProvider,
            Provider<RegistrationUseCase.PasswordSetter> passwordSetterProvider) {
        this.moduleProvider = moduleProvider;
        this.exceptionHandlerProvider = exceptionHandlerProvider;
        this.authenticatorProvider = authenticatorProvider;
        this.registrationFlowProvider = registrationFlowProvider;
        this.passwordValidatorProvider = passwordValidatorProvider;
        this.credentialStoreProvider = credentialStoreProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.credentialCheckerProvider = credentialCheckerProvider;
        this.passwordSetterProvider = passwordSetterProvider;
    }

    /**
     * Returns a new injector holding exactly the given providers, typed as the MembersInjector
     * interface, with the same parameter order as the constructor.
     */
    public static MembersInjector<RegistrationUseCase> create(
            Provider<BaseUseCase.UseCaseModule> moduleProvider,
            Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
            Provider<RegistrationUseCase.RegistrationAuthenticator> authenticatorProvider,
            Provider<RegistrationUseCase.RegistrationFlow> registrationFlowProvider,
            Provider<RegistrationUseCase.PasswordValidator> passwordValidatorProvider,
            Provider<RegistrationUseCase.CredentialStore> credentialStoreProvider,
            Provider<RegistrationUseCase.DataStore> dataStoreProvider,
            Provider<RegistrationUseCase.CredentialChecker> credentialCheckerProvider,
            Provider<RegistrationUseCase.PasswordSetter> passwordSetterProvider) {
        return new RegistrationUseCase_MembersInjector(
                moduleProvider, exceptionHandlerProvider, authenticatorProvider, registrationFlowProvider, passwordValidatorProvider, credentialStoreProvider, dataStoreProvider, credentialCheckerProvider, passwordSetterProvider);
    }

    /**
     * Seven setters cover the seven actor fields; module and exceptionHandler have none and are
     * filled only by injectMembers.
     */
    public static void setAuthenticator(RegistrationUseCase instance, RegistrationUseCase.RegistrationAuthenticator authenticator) {
        instance.authenticator = authenticator;
    }

    public static void setCredentialChecker(RegistrationUseCase instance, RegistrationUseCase.CredentialChecker credentialChecker) {
        instance.credentialChecker = credentialChecker;
    }

    public static void setCredentialStore(RegistrationUseCase instance, RegistrationUseCase.CredentialStore credentialStore) {
        instance.credentialStore = credentialStore;
    }

    public static void setDataStore(RegistrationUseCase instance, RegistrationUseCase.DataStore dataStore) {
        instance.dataStore = dataStore;
    }

    public static void setRegistrationFlow(RegistrationUseCase instance, RegistrationUseCase.RegistrationFlow registrationFlow) {
        instance.registrationFlow = registrationFlow;
    }

    public static void setPasswordSetter(RegistrationUseCase instance, RegistrationUseCase.PasswordSetter passwordSetter) {
        instance.passwordSetter = passwordSetter;
    }

    public static void setPasswordValidator(RegistrationUseCase instance, RegistrationUseCase.PasswordValidator passwordValidator) {
        instance.passwordValidator = passwordValidator;
    }

    @Override
    public void injectMembers(RegistrationUseCase instance) {
        instance.module = moduleProvider.get();
        instance.exceptionHandler = exceptionHandlerProvider.get();
        instance.authenticator = authenticatorProvider.get();
        instance.registrationFlow = registrationFlowProvider.get();
        instance.passwordValidator = passwordValidatorProvider.get();
        instance.credentialStore = credentialStoreProvider.get();
        instance.dataStore = dataStoreProvider.get();
        instance.credentialChecker = credentialCheckerProvider.get();
        instance.passwordSetter = passwordSetterProvider.get();
    }
}
