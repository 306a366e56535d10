/*
 * Supplies ApplyAccountUpdateUseCase.AccountUpdateSource built by NavigationModule.provideManager
 * from five inputs: a ComponentFactory, an account holder, an Android Context, a flow-state
 * callback and feature flags. The factory stores only the module and the five providers. Every
 * get() resolves all five providers again and calls the module once, so any scoping or caching
 * comes from the providers handed to create. A null module result becomes a NullPointerException
 * rather than being returned.
 */
package app.di2;

import android.content.Context;

import javax.inject.Provider;

import app.flow2.FlowState;
import app.payment.FeatureFlags;
import app.usecase.DataCallback;
import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.manager.ComponentFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.ApplyAccountUpdateUseCase;

@DaggerGenerated
public final class PaymentUseCaseFactory implements Factory<ApplyAccountUpdateUseCase.AccountUpdateSource> {
    /**
     * Module instance fixed at creation; the same module serves every get(), so any state it keeps
     * is shared across calls.
     */
    public final NavigationModule repositoryFactory;

    public final Provider<ComponentFactory> managerProvider;

    public final Provider<AbstractProfileAuthenticator.AccountHolder> sessionManagerProvider;

    public final Provider<Context> contextProvider;

    public final Provider<DataCallback<FlowState>> configProvider;

    public final Provider<FeatureFlags> gatewayProvider;

    /**
     * Stores the providers without calling them, so nothing is created until get() runs.
     */
    public PaymentUseCaseFactory(NavigationModule repositoryFactory,
                                 Provider<ComponentFactory> managerProvider,
                                 Provider<AbstractProfileAuthenticator.AccountHolder> sessionManagerProvider,
                                 Provider<Context> contextProvider,
                                 Provider<DataCallback<FlowState>> configProvider,
                                 Provider<FeatureFlags> gatewayProvider) {
        this.repositoryFactory = repositoryFactory;
        this.managerProvider = managerProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.gatewayProvider = gatewayProvider;
    }

    @Override
    public ApplyAccountUpdateUseCase.AccountUpdateSource get() {
        // Each provider's get() runs on every call, in argument order, before the module method is
        // entered; if any provider throws, provideManager is never reached.
        return provideUseCase(repositoryFactory, managerProvider.get(), sessionManagerProvider.get(), contextProvider.get(), configProvider.get(), gatewayProvider.get());
    }

    public static PaymentUseCaseFactory create(NavigationModule repositoryFactory,
                                               Provider<ComponentFactory> managerProvider,
                                               Provider<AbstractProfileAuthenticator.AccountHolder> sessionManagerProvider,
                                               Provider<Context> contextProvider,
                                               Provider<DataCallback<FlowState>> configProvider,
                                               Provider<FeatureFlags> gatewayProvider) {
        return new PaymentUseCaseFactory(repositoryFactory, managerProvider, sessionManagerProvider, contextProvider, configProvider, gatewayProvider);
    }

    public static ApplyAccountUpdateUseCase.AccountUpdateSource provideUseCase(NavigationModule repositoryFactory,
                                                                               ComponentFactory manager,
                                                                               AbstractProfileAuthenticator.AccountHolder sessionManager,
                                                                               Context context,
                                                                               DataCallback<FlowState> config,
                                                                               FeatureFlags gateway) {
        return Preconditions.checkNotNullFromProvides(repositoryFactory.provideManager(manager, sessionManager, context, config, gateway));
    }
}
