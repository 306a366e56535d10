/*
 * Supplies an Injector from ProviderModule.provideManagerView, fed with the ActivityHolder that
 * the injected provider returns. get delegates to the static providePresenter, which a component
 * can also call directly with a holder it has already resolved.
 */
package app.di2;

import app.activity.ActivityHolder;
import app.navigation.Injector;

import com.bridenix.ui.BaseActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for ProviderModule.provideManagerView().
 */
@DaggerGenerated
public final class ProviderInjectorFactory implements Factory<Injector> {
  public final ProviderModule module;

  public final Provider<ActivityHolder<BaseActivity>> provider;

  public ProviderInjectorFactory(ProviderModule module,
      Provider<ActivityHolder<BaseActivity>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Injector get() {
    return providePresenter(module, provider.get());
  }

  public static ProviderInjectorFactory create(ProviderModule module,
      Provider<ActivityHolder<BaseActivity>> provider) {
    return new ProviderInjectorFactory(module, provider);
  }

  public static Injector providePresenter(ProviderModule module,
      ActivityHolder<BaseActivity> animatedActivityHolder) {
    // A null Injector from the module becomes a NullPointerException here instead of reaching
    // injection targets.
    return Preconditions.checkNotNullFromProvides(
        module.provideManagerView(animatedActivityHolder));
  }
}
