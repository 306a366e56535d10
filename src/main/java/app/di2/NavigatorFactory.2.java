package app.di2;

import com.bridenix.ui.BaseActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import navigation.Injector;
import router.ActivityHolder;

/**
 * Factory binding Injector through ManagerModule.provideNavigator, fed by an activity holder
 * provider.
 */
@DaggerGenerated
public final class NavigatorFactory implements Factory<Injector> {
  public final ManagerModule module;

  public final Provider<ActivityHolder<BaseActivity>> provider;

  public NavigatorFactory(ManagerModule module,
      Provider<ActivityHolder<BaseActivity>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Injector get() {
    // The holder is taken from the provider on each call. Nothing is kept in this factory.
    return provideNavigator(module, provider.get());
  }

  public static NavigatorFactory create(ManagerModule module,
      Provider<ActivityHolder<BaseActivity>> provider) {
    return new NavigatorFactory(module, provider);
  }

  /**
   * Static entry point used when no factory instance is needed.
   */
  public static Injector provideNavigator(ManagerModule instance,
      ActivityHolder<BaseActivity> activityHolder) {
    return Preconditions.f(instance.provideNavigator(activityHolder));
  }
}
