package app.di2;

import com.bridenix.ui.BaseActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.activity.ActivityHolder;
import app.navigation.Navigator;

/**
 * Factory binding Navigator through ManagerModule.provideNavigator, fed by an activity holder
 * provider.
 */
@DaggerGenerated
public final class OrFactory implements Factory<Navigator> {
  public final ManagerModule module;

  public final Provider<ActivityHolder<BaseActivity>> provider;

  public OrFactory(ManagerModule module, Provider<ActivityHolder<BaseActivity>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Navigator get() {
    // The holder is taken from the provider on each call. Nothing is kept in this factory.
    return provideNavigator(module, provider.get());
  }

  public static OrFactory create(ManagerModule module,
      Provider<ActivityHolder<BaseActivity>> provider) {
    return new OrFactory(module, provider);
  }

  /**
   * Static entry point used when no factory instance is needed.
   */
  public static Navigator provideNavigator(ManagerModule instance,
      ActivityHolder<BaseActivity> activityHolder) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator(activityHolder));
  }
}
