package app.di2;

import app.activity.ActivityHolder;
import app.navigation.Injector;
import com.bridenix.ui.BaseActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies Injector from NetworkModule.provideActivityRouter. Nothing is cached here, so each get() repeats the module call.
 */
@DaggerGenerated
public final class MainNavigatorFactory implements Factory<Injector> {
  public final NetworkModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityManagerProvider;

  public MainNavigatorFactory(NetworkModule module,
      Provider<ActivityHolder<BaseActivity>> activityManagerProvider) {
    this.module = module;
    this.activityManagerProvider = activityManagerProvider;
  }

  @Override
  public Injector get() {
    return provideActivityRouter(module, activityManagerProvider.get());
  }

  public static MainNavigatorFactory create(NetworkModule module,
      Provider<ActivityHolder<BaseActivity>> activityManagerProvider) {
    return new MainNavigatorFactory(module, activityManagerProvider);
  }

  public static Injector provideActivityRouter(NetworkModule instance, ActivityHolder<BaseActivity> activityManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivityRouter(activityManager));
  }
}
