/*
 * Dagger factory that supplies the Injector binding from DeviceManageModule.provideNavigator, fed
 * by an ActivityHolder<BaseActivity> provider. It keeps no result between calls.
 */
package app.di5;

import app.activity.ActivityHolder;
import app.navigation.Injector;
import com.bridenix.ui.BaseActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Resolves the activity holder on every get() and hands it to DeviceManageModule, so each call may see a
 * different holder.
 */
@DaggerGenerated
public final class NavigatorFactory implements Factory<Injector> {
  public final DeviceManageModule module;

  public final Provider<ActivityHolder<BaseActivity>> baseActivityProvider;

  public NavigatorFactory(DeviceManageModule module,
      Provider<ActivityHolder<BaseActivity>> baseActivityProvider) {
    this.module = module;
    this.baseActivityProvider = baseActivityProvider;
  }

  @Override
  public Injector get() {
    return provideNavigator(module, baseActivityProvider.get());
  }

  public static NavigatorFactory create(DeviceManageModule module,
      Provider<ActivityHolder<BaseActivity>> baseActivityProvider) {
    return new NavigatorFactory(module, baseActivityProvider);
  }

  /**
   * Lets callers skip the provider when they already hold an ActivityHolder. If the module returns
   * null, checkNotNullFromProvides throws NullPointerException instead of passing null on.
   */
  public static Injector provideNavigator(DeviceManageModule instance,
      ActivityHolder<BaseActivity> baseActivity) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator(baseActivity));
  }
}
