/*
 * Fetches the ActivityHolder<BaseActivity> from activityProvider on each get and passes it to
 * PriteRixModule.provideInjector, returning the Injector that call yields. The static
 * provideNavigator performs the same step for a caller that already holds the module and the
 * holder.
 */
package app.di4;

import app.activity.ActivityHolder;
import app.navigation.Injector;
import com.bridenix.ui.BaseActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies Injector from PriteRixModule.provideNavigator, given the
 * ActivityHolder<BaseActivity>; NavigatorFactory binds the same type through AppModule.
 */
@dagger.internal.QualifierMetadata
public final class ScreenNavigatorFactory implements Factory<Injector> {
  public final PriteRixModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public ScreenNavigatorFactory(PriteRixModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Injector get() {
    return provideNavigator(module, activityProvider.get());
  }

  public static ScreenNavigatorFactory create(PriteRixModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    // create just stores its arguments; no holder is resolved until get runs.
    return new ScreenNavigatorFactory(module, activityProvider);
  }

  public static Injector provideNavigator(PriteRixModule module,
      ActivityHolder<BaseActivity> activity) {
    // checkNotNullFromProvides throws a NullPointerException if provideInjector returns null.
    return Preconditions.checkNotNullFromProvides(module.provideInjector(activity));
  }
}
