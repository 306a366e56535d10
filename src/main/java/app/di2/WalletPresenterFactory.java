/*
 * Supplies View2 by reading a payment ComponentFactory and an Injector from their providers on
 * each get() and handing both, with PresenterModule, to provideSettings. Nothing is resolved at
 * construction. The static providePresenter makes the same module call for callers that already
 * hold both values, and it rejects a null result.
 */
package app.di2;

import javax.inject.Provider;

import app.navigation.Injector;
import app.payment.ComponentFactory;
import app.usecase.LoadTransactions.View2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;

/**
 * Builds View2 through PresenterModule.provideSettings. The field named provider holds
 * payment.ComponentFactory, not the com.bridenix.manager type.
 */
@QualifierMetadata
public final class WalletPresenterFactory implements Factory<View2> {
    public final PresenterModule module;

    public final Provider<ComponentFactory> provider;

    public final Provider<Injector> navigatorProvider;

    public WalletPresenterFactory(PresenterModule module, Provider<ComponentFactory> provider,
            Provider<Injector> navigatorProvider) {
        this.module = module;
        this.provider = provider;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public View2 get() {
        // This factory caches nothing, so each call yields whatever provideSettings returns for
        // the two values just read.
        return providePresenter(module, provider.get(), navigatorProvider.get());
    }

    public static WalletPresenterFactory create(PresenterModule module,
            javax.inject.Provider<ComponentFactory> provider,
            javax.inject.Provider<Injector> navigatorProvider) {
        return new WalletPresenterFactory(module, provider, navigatorProvider);
    }

    public static View2 providePresenter(PresenterModule instance, ComponentFactory navigatorFactory,
            Injector navigator) {
        return Preconditions.checkNotNullFromProvides(instance.provideSettings(navigatorFactory, navigator));
    }
}
