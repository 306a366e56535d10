/*
 * Builds a WelcomeUserPresenter from four dependencies through
 * WelcomeModule.provideWelcomePresenter. get() resolves each provider in order and passes the
 * results to the static provideWelcomePresenter, which can also be called directly with the values
 * already in hand. The factory keeps only the module and the providers, so each get() runs the
 * module method again.
 */
package app.di2;

import android.content.Context;

import app.navigation.Injector;
import app.payment.ComponentFactory;
import app.payment.WelcomeUserPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.payment.FeatureFlags;

@DaggerGenerated
public final class WelcomeUserPresenterFactory implements Factory<WelcomeUserPresenter> {
    public final WelcomeModule module;

    public final Provider<Context> contextProvider;

    public final Provider<Injector> navigatorProvider;

    /**
     * This is app.payment.ComponentFactory, not the com.bridenix.manager type of the same name
     * used elsewhere in this package.
     */
    public final Provider<ComponentFactory> presenterProvider;

    public final Provider<FeatureFlags> serviceProvider;

    public WelcomeUserPresenterFactory(WelcomeModule module, Provider<Context> contextProvider,
            Provider<Injector> navigatorProvider,
            Provider<ComponentFactory> presenterProvider,
            Provider<FeatureFlags> serviceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.navigatorProvider = navigatorProvider;
        this.presenterProvider = presenterProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public WelcomeUserPresenter get() {
        // The providers are read left to right: context, navigator, ComponentFactory,
        // FeatureFlags. If any of them throws, the module is never called.
        return provideWelcomePresenter(module, contextProvider.get(), navigatorProvider.get(), presenterProvider.get(), serviceProvider.get());
    }

    public static WelcomeUserPresenterFactory create(WelcomeModule module, Provider<Context> contextProvider,
            Provider<Injector> navigatorProvider,
            Provider<ComponentFactory> presenterProvider,
            Provider<FeatureFlags> serviceProvider) {
        return new WelcomeUserPresenterFactory(module, contextProvider, navigatorProvider, presenterProvider, serviceProvider);
    }

    public static WelcomeUserPresenter provideWelcomePresenter(WelcomeModule module,
            Context contextProvider, Injector navigatorProvider,
            ComponentFactory presenterProvider, FeatureFlags serviceProvider) {
        // A null from the module throws NullPointerException with this message instead of reaching
        // the injection site.
        return Preconditions.checkNotNull(module.provideWelcomePresenter(contextProvider, navigatorProvider, presenterProvider, serviceProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
