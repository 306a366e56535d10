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

  public final Provider<Injector> contextProvider2;

  public final Provider<ComponentFactory> sessionInfoProvider;

  public final Provider<FeatureFlags> sessionInfoProvider2;

  public WelcomeUserPresenterFactory(WelcomeModule module, Provider<Context> contextProvider,
      Provider<Injector> contextProvider2, Provider<ComponentFactory> sessionInfoProvider,
      Provider<FeatureFlags> sessionInfoProvider2) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.contextProvider2 = contextProvider2;
    this.sessionInfoProvider = sessionInfoProvider;
    this.sessionInfoProvider2 = sessionInfoProvider2;
  }

  @Override
  public WelcomeUserPresenter get() {
    // All four providers are read on every call, so nothing is reused between calls at this level.
    return provideService(module, contextProvider.get(), contextProvider2.get(), sessionInfoProvider.get(), sessionInfoProvider2.get());
  }

  public static WelcomeUserPresenterFactory create(WelcomeModule module, Provider<Context> contextProvider,
      Provider<Injector> contextProvider2, Provider<ComponentFactory> sessionInfoProvider,
      Provider<FeatureFlags> sessionInfoProvider2) {
    return new WelcomeUserPresenterFactory(module, contextProvider, contextProvider2, sessionInfoProvider, sessionInfoProvider2);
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
