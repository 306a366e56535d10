/*
 * Dagger factory that yields an Injector by passing the activity holder from its provider to
 * ScreenModule.provideNavigator. Each get() pulls a fresh holder and calls the module again, so
 * whether the result is reused depends on how the owning component wraps this factory.
 */
package app.di4;

import app.activity.ActivityHolder;
import app.navigation.Injector;
import com.bridenix.ui.BaseActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class ActivityClientFactory implements Factory<Injector> {
  public final ScreenModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityHostProvider;

  public ActivityClientFactory(ScreenModule module,
      Provider<ActivityHolder<BaseActivity>> activityHostProvider) {
    this.module = module;
    this.activityHostProvider = activityHostProvider;
  }

  @Override
  public Injector get() {
    return provideClient(module, activityHostProvider.get());
  }

  public static ActivityClientFactory create(ScreenModule module,
      Provider<ActivityHolder<BaseActivity>> activityHostProvider) {
    return new ActivityClientFactory(module, activityHostProvider);
  }

  public static Injector provideClient(ScreenModule instance,
      ActivityHolder<BaseActivity> activityHost) {
    // A null Injector from provideNavigator is turned into a NullPointerException here rather than
    // being handed to the dependent.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator(activityHost));
  }
}
