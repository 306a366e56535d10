/*
 * Supplies RequestPresenter by passing the payment ComponentFactory, an Injector and a
 * UseCase2<FlowState> to UseCaseModule.provideUseCase. Providers are stored at construction and
 * read only inside get(), once each per call. The static provideUseCase makes the same module
 * call, with a non-null check, for callers that hold the values directly.
 */
package app.di2;

import javax.inject.Provider;

import app.flow2.FlowState;
import app.navigation.Injector;
import app.payment.ComponentFactory;
import app.payment.RequestPresenter;
import com.morkim.tectonic.usecase.UseCase2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;

/**
 * Despite its name, navigatorProvider supplies the ComponentFactory.
 */
@QualifierMetadata
public final class RequestPresenterFactory implements Factory<RequestPresenter> {
    public final UseCaseModule module;

    public final Provider<ComponentFactory> navigatorProvider;

    public final Provider<Injector> injectorProvider;

    public final Provider<UseCase2<FlowState>> useCaseProvider;

    public RequestPresenterFactory(UseCaseModule module, Provider<ComponentFactory> navigatorProvider,
            Provider<Injector> injectorProvider, Provider<UseCase2<FlowState>> useCaseProvider) {
        this.module = module;
        this.navigatorProvider = navigatorProvider;
        this.injectorProvider = injectorProvider;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public RequestPresenter get() {
        // Arguments go in the order ComponentFactory, Injector, use case, which matches
        // provideUseCase. Because the three types are distinct, passing them in the wrong order
        // would not compile.
        return provideUseCase(module, navigatorProvider.get(), injectorProvider.get(), useCaseProvider.get());
    }

    public static RequestPresenterFactory create(UseCaseModule module,
            Provider<ComponentFactory> navigatorProvider, Provider<Injector> injectorProvider,
            Provider<UseCase2<FlowState>> useCaseProvider) {
        return new RequestPresenterFactory(module, navigatorProvider, injectorProvider, useCaseProvider);
    }

    /**
     * The UseCase2<FlowState> arrives under the parameter name repository and is passed on
     * unchanged as the third argument. A null result throws NullPointerException.
     */
    public static RequestPresenter provideUseCase(UseCaseModule instance, ComponentFactory navigatorFactory, Injector navigator, UseCase2<FlowState> repository) {
        return Preconditions.checkNotNullFromProvides(instance.provideUseCase(navigatorFactory, navigator, repository));
    }
}
