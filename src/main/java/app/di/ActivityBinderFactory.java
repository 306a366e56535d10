/*
 * Supplies ActivityInjector by pulling an ActivityHolder<BaseActivity> from activityProvider and
 * handing it to AppModule.activityBinding, which returns that same holder as the injector. The
 * holder is resolved at each get(), not at construction.
 */
package app.di;

import app.activity.ActivityHolder;
import injection.ActivityInjector;

import com.bridenix.ui.BaseActivity;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class ActivityBinderFactory implements dagger.internal.Factory<ActivityInjector> {
  public final AppModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public ActivityBinderFactory(
      AppModule module, Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ActivityInjector get() {
    // Asks activityProvider afresh on every call, so whether the holder is shared depends on how
    // that provider is scoped.
    return provideActivityBinder(module, activityProvider.get());
  }

  public static ActivityBinderFactory create(
      AppModule module, Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new ActivityBinderFactory(module, activityProvider);
  }

  /**
   * Callers that already hold the holder can call this directly; a null result from the module
   * raises NullPointerException.
   */
  public static ActivityInjector provideActivityBinder(
      AppModule instance, ActivityHolder<BaseActivity> activity) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.activityBinding(activity));
  }
}
