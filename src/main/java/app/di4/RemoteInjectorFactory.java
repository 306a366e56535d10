package app.di4;

import app.activity.ActivityHolder;
import com.bridenix.ui.BaseActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation.Injector;

/**
 * The factory
 *
 * @see RemoteModule#injector(ActivityHolder)
 */
@DaggerGenerated
public final class RemoteInjectorFactory implements Factory<Injector> {
  /**
   * All creation is delegated to RemoteModule#injector; this class only wires the provider in.
   */
  public final RemoteModule module;

  public final Provider<ActivityHolder<BaseActivity>> provider;

  public RemoteInjectorFactory(RemoteModule module,
      Provider<ActivityHolder<BaseActivity>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Injector get() {
    // Fetches the current ActivityHolder on every call and caches nothing, so each get() may yield
    // a new Injector.
    return provideApiService(module, provider.get());
  }

  /**
   * Provides a new factory instance
   * @param module
   *     the module
   * @param provider
   *     the activity holder provider
   *
   * @return a new factory instance
   */
  public static RemoteInjectorFactory create(RemoteModule module,
      Provider<ActivityHolder<BaseActivity>> provider) {
    return new RemoteInjectorFactory(module, provider);
  }

  /**
   * Provides a new instance
   * @param instance
   *     the module
   * @param activity
   *     the activity holder
   *
   * @return a new instance
   */
  public static Injector provideApiService(RemoteModule instance,
      ActivityHolder<BaseActivity> activity) {
    // Callable without a factory, passing an ActivityHolder the caller already has.
    return Preconditions.checkNotNullFromProvides(instance.provideInjector(activity));
  }
}
