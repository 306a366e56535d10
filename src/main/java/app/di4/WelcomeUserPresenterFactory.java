package app.di4;

import android.content.Context;

import app.payment.ComponentFactory;
import app.payment.FeatureFlags;
import app.payment.WelcomeUserPresenter;
import app.navigation.Injector;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provides the WelcomeUserPresenter. WelcomeComponentImpl wires it with its Context, Injector,
 * ComponentFactory and FeatureFlags providers, in that order.
 */
@dagger.internal.QualifierMetadata
public final class WelcomeUserPresenterFactory implements dagger.internal.Factory<WelcomeUserPresenter> {
  public final WelcomeModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Injector> injectorProvider;

  public final Provider<ComponentFactory> sessionInfoProvider;

  public final Provider<FeatureFlags> featureFlagsProvider;

  public WelcomeUserPresenterFactory(WelcomeModule module, Provider<Context> contextProvider,
      Provider<Injector> injectorProvider, Provider<ComponentFactory> sessionInfoProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.injectorProvider = injectorProvider;
    this.sessionInfoProvider = sessionInfoProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public WelcomeUserPresenter get() {
    // All four providers are read on every call, so nothing is reused between calls at this level.
    return provideService(module, contextProvider.get(), injectorProvider.get(), sessionInfoProvider.get(), featureFlagsProvider.get());
  }

  public static WelcomeUserPresenterFactory create(WelcomeModule module, Provider<Context> contextProvider,
      Provider<Injector> injectorProvider, Provider<ComponentFactory> sessionInfoProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new WelcomeUserPresenterFactory(module, contextProvider, injectorProvider, sessionInfoProvider, featureFlagsProvider);
  }

  /**
   * Argument order follows WelcomeModule.provideWelcomeUserPresenter: Context, Injector, ComponentFactory,
   * FeatureFlags.
   */
  public static WelcomeUserPresenter provideService(WelcomeModule instance, Context context,
      Injector contextProvider, ComponentFactory sessionFactory,
      FeatureFlags clientInfo) {
    return Preconditions.checkNotNullFromProvides(instance.provideWelcomeUserPresenter(context, contextProvider, sessionFactory, clientInfo));
  }
}
