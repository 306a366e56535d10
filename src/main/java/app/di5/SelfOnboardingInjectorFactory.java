/*
 * Builds an Injector from SelfOnboardingModule.provideInjector, feeding it the
 * ActivityHolder<BaseActivity> obtained from a provider. The holder is fetched on every get()
 * rather than at construction, so the factory can be created before the holder is available; a
 * null Injector from the module raises NullPointerException.
 */
package app.di5;

import com.bridenix.ui.BaseActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.activity.ActivityHolder;
import app.navigation.Injector;

import javax.inject.Provider;

@DaggerGenerated
public final class SelfOnboardingInjectorFactory implements Factory<Injector> {
  public final SelfOnboardingModule module;

  public final Provider<ActivityHolder<BaseActivity>> presenterProvider;

  public SelfOnboardingInjectorFactory(SelfOnboardingModule module,
      Provider<ActivityHolder<BaseActivity>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Injector get() {
    // The holder provider is resolved first; if it throws, the module is never called.
    return providePresenter(module, presenterProvider.get());
  }

  public static SelfOnboardingInjectorFactory create(SelfOnboardingModule module,
      Provider<ActivityHolder<BaseActivity>> presenterProvider) {
    return new SelfOnboardingInjectorFactory(module, presenterProvider);
  }

  public static Injector providePresenter(SelfOnboardingModule module,
      ActivityHolder<BaseActivity> presenter) {
    return Preconditions.checkNotNullFromProvides(module.provideInjector(presenter));
  }
}
