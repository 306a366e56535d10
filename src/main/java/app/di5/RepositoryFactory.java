/*
 * Supplies an Injector by reading an ActivityHolder of BaseActivity from its provider and passing
 * it to StpModule.provideBaseActivityBridge.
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
public final class RepositoryFactory implements Factory<Injector> {
  public final StpModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public RepositoryFactory(StpModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Injector get() {
    // The holder is read on each call, so every get() asks the module for a bridge again.
    return provideInstance(module, activityProvider.get());
  }

  public static RepositoryFactory create(StpModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new RepositoryFactory(module, activityProvider);
  }

  public static Injector provideInstance(StpModule module,
      ActivityHolder<BaseActivity> activity) {
    // A null bridge throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideBaseActivityBridge(activity));
  }
}
