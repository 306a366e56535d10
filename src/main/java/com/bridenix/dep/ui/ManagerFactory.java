/*
 * Supplies a BiometricManager to Dagger. Each get pulls a ComponentFactory, a Context, a
 * BiometricManager.DeviceHolder and a CredentialStore from their providers and passes them to
 * ManagerModule.provideManager, which asks the ComponentFactory for a pin requester. This factory
 * caches nothing, so keeping a single instance, as the module's ApplicationScope asks, is left to
 * whatever wraps it.
 */
package com.bridenix.dep.ui;

import android.content.Context;

import app.flow2.BiometricManager;

import app.login.CredentialStore;

import com.bridenix.manager.ComponentFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ManagerFactory implements Factory<BiometricManager> {
    public final ManagerModule module;

    public final Provider<ComponentFactory> managerProvider;

    public final Provider<Context> contextProvider;

    public final Provider<BiometricManager.DeviceHolder> configProvider;

    public final Provider<CredentialStore> flowProvider;

    public ManagerFactory(ManagerModule module, Provider<ComponentFactory> managerProvider,
                          Provider<Context> contextProvider,
                          Provider<BiometricManager.DeviceHolder> configProvider,
                          Provider<CredentialStore> flowProvider) {
        this.module = module;
        this.managerProvider = managerProvider;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.flowProvider = flowProvider;
    }

    @Override
    public BiometricManager get() {
        // All four providers are read in argument order on every call. An unscoped provider can
        // therefore hand each new manager a different dependency instance.
        return provideManager(module, managerProvider.get(), contextProvider.get(), configProvider.get(), flowProvider.get());
    }

    public static ManagerFactory create(ManagerModule module,
                                        Provider<ComponentFactory> managerProvider,
                                        Provider<Context> contextProvider,
                                        Provider<BiometricManager.DeviceHolder> configProvider,
                                        Provider<CredentialStore> flowProvider) {
        return new ManagerFactory(module, managerProvider, contextProvider, configProvider, flowProvider);
    }

    /**
     * Throws NullPointerException if createPinRequester returns null.
     */
    public static BiometricManager provideManager(ManagerModule instance, ComponentFactory managerImpl, Context context, BiometricManager.DeviceHolder dataHolder, CredentialStore store) {
        return Preconditions.checkNotNullFromProvides(instance.provideManager(managerImpl, context, dataHolder, store));
    }
}
