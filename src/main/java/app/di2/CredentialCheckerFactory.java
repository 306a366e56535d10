/*
 * Resolves four dependencies and hands them, with RegistrationModule, to provideBillingService to
 * produce a CredentialChecker. Only get() reads the providers, so building the factory resolves
 * nothing. Each get() asks every provider afresh, which leaves any sharing of the component
 * factory, Context, DeviceHolder or CredentialStore to the scope of that binding.
 */
package app.di2;

import android.content.Context;

import javax.inject.Provider;

import app.flow2.BiometricManager.DeviceHolder;
import app.login.CredentialStore;
import com.bridenix.manager.ComponentFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import lib.ibm.uc.RegistrationUseCase.CredentialChecker;

/**
 * Builds CredentialChecker through RegistrationModule.provideBillingService. The field named
 * sessionProvider supplies a DeviceHolder, and provider supplies the CredentialStore.
 */
@QualifierMetadata
public final class CredentialCheckerFactory implements Factory<CredentialChecker> {
    public final RegistrationModule module;

    /**
     * Despite its name, this supplies the com.bridenix.manager ComponentFactory, which
     * provideBillingService takes as its first argument.
     */
    public final Provider<ComponentFactory> deviceProvider;

    public final Provider<Context> contextProvider;

    public final Provider<DeviceHolder> sessionProvider;

    public final Provider<CredentialStore> provider;

    public CredentialCheckerFactory(RegistrationModule module, Provider<ComponentFactory> deviceProvider,
            Provider<Context> contextProvider, Provider<DeviceHolder> sessionProvider,
            Provider<CredentialStore> provider) {
        this.module = module;
        this.deviceProvider = deviceProvider;
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.provider = provider;
    }

    @Override
    public CredentialChecker get() {
        // Each of the four providers is read once per call, in provideLogin's parameter order.
        // Because all four types differ, passing them in the wrong order fails to compile.
        return provideLogin(module, deviceProvider.get(), contextProvider.get(), sessionProvider.get(), provider.get());
    }

    public static CredentialCheckerFactory create(RegistrationModule module,
            javax.inject.Provider<ComponentFactory> deviceProvider,
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<DeviceHolder> sessionProvider,
            javax.inject.Provider<CredentialStore> provider) {
        return new CredentialCheckerFactory(module, deviceProvider, contextProvider, sessionProvider, provider);
    }

    /**
     * The ComponentFactory here is com.bridenix.manager.ComponentFactory. A null from
     * provideBillingService throws instead of being injected.
     */
    public static CredentialChecker provideLogin(RegistrationModule instance, ComponentFactory componentFactory, Context context, DeviceHolder appState, CredentialStore repo) {
        // The module receives the arguments unchanged and in the same order; provideLogin adds
        // only the null check.
        return Preconditions.checkNotNullFromProvides(instance.provideBillingService(componentFactory, context, appState, repo));
    }
}
