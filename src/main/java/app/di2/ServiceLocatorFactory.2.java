package app.di2;

import com.bridenix.ui.BaseActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import navigation.Injector;
import router.ActivityHolder;

/**
 * Factory binding Injector through ServiceModule3.provideServiceLocator. It has the same shape as
 * NavigatorFactory but a different module.
 */
@DaggerGenerated
public final class ServiceLocatorFactory implements Factory<Injector> {
  public final ServiceModule3 module;

  public final Provider<ActivityHolder<BaseActivity>> provider;

  public ServiceLocatorFactory(ServiceModule3 module,
      Provider<ActivityHolder<BaseActivity>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Injector get() {
    // Resolves the activity holder afresh on every get().
    return provideServiceLocator(module, provider.get());
  }

  public static ServiceLocatorFactory create(ServiceModule3 module,
      Provider<ActivityHolder<BaseActivity>> provider) {
    return new ServiceLocatorFactory(module, provider);
  }

  /**
   * Static entry point that calls the module directly with an already resolved holder.
   */
  public static Injector provideServiceLocator(ServiceModule3 instance,
      ActivityHolder<BaseActivity> activityHolder) {
    return Preconditions.f(instance.provideServiceLocator(activityHolder));
  }
}
