/*
 * Dagger factory shaped like the controller one, except that the module method it calls is
 * LogoutModule.provideInjector; get() fetches the activity holder and delegates to the static
 * provideNavigator.
 */
package app.di2;

import com.bridenix.ui.BaseActivity;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation.Injector;
import app.activity.ActivityHolder;

/**
 * Factory for the Injector that LogoutModule.provideFeatureG builds around the activity holder.
 */
@DaggerGenerated
public final class LogoutInjectorFactory implements Factory<Injector> {
  public final LogoutModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public LogoutInjectorFactory(LogoutModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Injector get() {
    // Each call pulls the holder again, so the returned Injector wraps the holder current at that
    // call.
    return provideNavigator(module, activityProvider.get());
  }

  public static LogoutInjectorFactory create(LogoutModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new LogoutInjectorFactory(module, activityProvider);
  }

  public static Injector provideNavigator(LogoutModule instance,
      ActivityHolder<BaseActivity> activity) {
    // A null Injector from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideInjector(activity));
  }
}
