/*
 * Adapts TorlaNixModule.provideInjector to Dagger's Factory interface, taking an
 * ActivityHolder<BaseActivity> as its single input.
 */
package app.di5;

import app.navigation.Injector;
import app.activity.ActivityHolder;
import com.bridenix.ui.BaseActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the navigation Injector from TorlaNixModule. A fresh ActivityHolder is read from its
 * provider on every get().
 */
@DaggerGenerated
public final class TorlaNixInjectorFactory implements Factory<Injector> {
  public final TorlaNixModule module;

  /**
   * Supplies the ActivityHolder<BaseActivity> that is passed to provideInjector.
   */
  public final Provider<ActivityHolder<BaseActivity>> presenterProvider;

  public TorlaNixInjectorFactory(TorlaNixModule module,
      Provider<ActivityHolder<BaseActivity>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Injector get() {
    return proxyProvide(module, presenterProvider.get());
  }

  public static TorlaNixInjectorFactory create(TorlaNixModule module,
      Provider<ActivityHolder<BaseActivity>> presenterProvider) {
    return new TorlaNixInjectorFactory(module, presenterProvider);
  }

  public static Injector proxyProvide(TorlaNixModule instance,
      ActivityHolder<BaseActivity> presenter) {
    // A null Injector from the module makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideInjector(presenter));
  }
}
