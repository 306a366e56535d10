package app.di2;

import app.activity.ActivityHolder;
import app.navigation.Injector;
import com.bridenix.ui.BaseActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies Injector via AppModule2.provideRouter from the current activity holder.
 */
@DaggerGenerated
public final class RepositoryFactory3 implements Factory<Injector> {
  public final AppModule2 module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public RepositoryFactory3(AppModule2 module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static RepositoryFactory3 create(AppModule2 module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new RepositoryFactory3(module, activityProvider);
  }

  /**
   * Static, so a caller with an activity holder can skip the provider.
   */
  public static Injector provideInstance(AppModule2 module, ActivityHolder<BaseActivity> activity) {
    return Preconditions.checkNotNullFromProvides(module.provideRouter(activity));
  }

  @Override
  public Injector get() {
    // The activity holder is read anew on each get().
    return provideInstance(module, activityProvider.get());
  }
}
