/*
 * Supplies an Injector by asking AppModule.provideNavigator for one, fed with the ActivityHolder
 * from its provider. get() reads that provider on every call and hands off to the static
 * providePresenter, so no result is cached here. create and the constructor only store the two
 * arguments.
 */
package app.di5;

import app.navigation.Injector;
import app.activity.ActivityHolder;
import com.bridenix.ui.BaseActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ActivityPresenterFactory implements Factory<Injector> {
  public final AppModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public ActivityPresenterFactory(AppModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Injector get() {
    return providePresenter(module, activityProvider.get());
  }

  public static ActivityPresenterFactory create(AppModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new ActivityPresenterFactory(module, activityProvider);
  }

  public static Injector providePresenter(AppModule instance,
      ActivityHolder<BaseActivity> activity) {
    // Throws NullPointerException if provideNavigator returns null, so a caller never receives a
    // null Injector.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator(activity));
  }
}
