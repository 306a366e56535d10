package app.di4;

import android.content.Context;

import app.navigation.Injector;
import app.payment.SolroTixUseCase;

import javax.inject.Provider;

/**
 * Supplies SolroTixUseCase through CardPaymentModule.provideRepository, given a Context and an Injector.
 */
@dagger.internal.DaggerGenerated
public final class SolroTixUseCaseFactory implements dagger.internal.Factory<SolroTixUseCase> {
    public final CardPaymentModule module;
    public final Provider<Context> contextProvider;
    public final Provider<Injector> injectorProvider;

    public SolroTixUseCaseFactory(CardPaymentModule dependencyModule, Provider<Context> provider, Provider<Injector> provider2) {
        this.module = dependencyModule;
        this.contextProvider = provider;
        this.injectorProvider = provider2;
    }

    @Override // javax.inject.Provider
    public SolroTixUseCase get() {
        return provideDialog(this.module, this.contextProvider.get(), this.injectorProvider.get());
    }

    public static SolroTixUseCaseFactory create(CardPaymentModule dependencyModule, Provider<Context> provider, Provider<Injector> provider2) {
        return new SolroTixUseCaseFactory(dependencyModule, provider, provider2);
    }

    public static SolroTixUseCase provideDialog(CardPaymentModule dependencyModule, Context context, Injector injector) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(dependencyModule.provideRepository(context, injector));
    }
}
