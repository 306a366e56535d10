package app.di2;

import com.bridenix.ui.BaseActivity;

import app.activity.ActivityHolder;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation.Injector;

import javax.inject.Provider;

/**
 * Unscoped: each get() resolves the activity holder and asks SyncModule for a new Injector.
 */
@DaggerGenerated
public final class SyncInjectorFactory implements Factory<Injector> {
  public final SyncModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public SyncInjectorFactory(SyncModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Injector get() {
    return provideInstance(module, activityProvider.get());
  }

  public static SyncInjectorFactory create(SyncModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new SyncInjectorFactory(module, activityProvider);
  }

  /**
   * A null Injector from provideActivityBinder throws NullPointerException instead of being injected.
   */
  public static Injector provideInstance(SyncModule module,
      ActivityHolder<BaseActivity> activity) {
    return Preconditions.checkNotNullFromProvides(module.provideActivityBinder(activity));
  }
}
