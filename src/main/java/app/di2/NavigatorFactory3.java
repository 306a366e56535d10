package app.di2;

import com.bridenix.ui.BaseActivity;

import app.activity.ActivityHolder;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation.Injector;

import javax.inject.Provider;

/**
 * Unscoped: each get() resolves the activity holder and asks ServiceModule7 for a new Injector.
 */
@DaggerGenerated
public final class NavigatorFactory3 implements Factory<Injector> {
  public final ServiceModule7 module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public NavigatorFactory3(ServiceModule7 module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Injector get() {
    return provideInstance(module, activityProvider.get());
  }

  public static NavigatorFactory3 create(ServiceModule7 module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new NavigatorFactory3(module, activityProvider);
  }

  /**
   * A null Injector from provideNavigator throws NullPointerException instead of being injected.
   */
  public static Injector provideInstance(ServiceModule7 module,
      ActivityHolder<BaseActivity> activity) {
    return Preconditions.checkNotNullFromProvides(module.provideNavigator(activity));
  }
}
