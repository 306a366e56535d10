/*
 * Supplies PayBillUseCase by calling ComponentModule.provideStore with a Context, an Injector and
 * a UseCase2<FlowState>, each drawn from its own provider only when get() runs. create() and the
 * constructor just store the providers, so nothing is resolved when the factory is built. The
 * static provideService lets a caller that already holds the three objects build the result
 * without a factory instance.
 */
package app.di2;

import android.content.Context;

import javax.inject.Provider;

import app.flow2.FlowState;
import app.navigation.Injector;
import app.payment.PayBillUseCase;
import com.morkim.tectonic.usecase.UseCase2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
public final class ComponentPayBillUseCaseFactory implements Factory<PayBillUseCase> {
    public final ComponentModule module;

    public final Provider<Context> contextProvider;

    public final Provider<Injector> navigatorProvider;

    public final Provider<UseCase2<FlowState>> useCaseProvider;

    public ComponentPayBillUseCaseFactory(ComponentModule module, Provider<Context> contextProvider,
            Provider<Injector> navigatorProvider, Provider<UseCase2<FlowState>> useCaseProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.navigatorProvider = navigatorProvider;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public PayBillUseCase get() {
        // Providers are read in the order context, navigator, use case, which matches
        // provideStore's parameter order. Each call may yield new dependency objects unless their
        // bindings are scoped.
        return provideService(module, contextProvider.get(), navigatorProvider.get(), useCaseProvider.get());
    }

    public static ComponentPayBillUseCaseFactory create(ComponentModule module,
            javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Injector> navigatorProvider, javax.inject.Provider<UseCase2<FlowState>> useCaseProvider) {
        return new ComponentPayBillUseCaseFactory(module, contextProvider, navigatorProvider, useCaseProvider);
    }

    public static PayBillUseCase provideService(ComponentModule instance, Context context,
            Injector navigator, UseCase2<FlowState> useCase) {
        return Preconditions.checkNotNullFromProvides(instance.provideStore(context, navigator, useCase));
    }
}
