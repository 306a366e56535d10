/*
 * Supplies an Injector by passing the ActivityHolder<BaseActivity> from activityProvider to
 * AppModule.provideActivityClient. get fetches the holder on each call and routes it through the
 * static provideNavigator.
 */
package app.di4;

import app.activity.ActivityHolder;
import app.navigation.Injector;
import com.bridenix.ui.BaseActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class NavigatorFactory implements Factory<Injector> {
  public final AppModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public NavigatorFactory(AppModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Injector get() {
    return provideNavigator(module, activityProvider.get());
  }

  public static NavigatorFactory create(AppModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new NavigatorFactory(module, activityProvider);
  }

  public static Injector provideNavigator(AppModule module, ActivityHolder<BaseActivity> activity) {
    // A null Injector from the module becomes a NullPointerException from
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideActivityClient(activity));
  }
}
