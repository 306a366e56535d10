/*
 * Dagger factory that turns the current activity holder into an Injector through
 * UiModule.provideApiService. Each get() fetches the holder anew and invokes the module, and the
 * result is not kept here.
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
public final class ActivityServiceFactory implements Factory<Injector> {
  public final UiModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityHostProvider;

  public ActivityServiceFactory(UiModule module,
      Provider<ActivityHolder<BaseActivity>> activityHostProvider) {
    this.module = module;
    this.activityHostProvider = activityHostProvider;
  }

  @Override
  public Injector get() {
    return provideActivityService(module, activityHostProvider.get());
  }

  public static ActivityServiceFactory create(UiModule module,
      Provider<ActivityHolder<BaseActivity>> activityHostProvider) {
    return new ActivityServiceFactory(module, activityHostProvider);
  }

  public static Injector provideActivityService(UiModule instance,
      ActivityHolder<BaseActivity> activityHost) {
    // Unlike the sibling Injector factories, this one calls provideApiService; a null return
    // raises NullPointerException rather than reaching the consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideApiService(activityHost));
  }
}
