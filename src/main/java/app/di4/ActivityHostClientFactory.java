/*
 * Dagger factory producing an Injector: get() reads an activity holder from its provider and hands
 * it to WelcomeModule.provideNavigator through the static provideHostClient. The static method can
 * be called without an instance of this factory. Nothing is cached, so each get() repeats both the
 * holder lookup and the module call.
 */
package app.di4;

import app.activity.ActivityHolder;
import app.navigation.Injector;
import com.bridenix.ui.BaseActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies an Injector from the activity holder through WelcomeModule.provideNavigatorAdapter. This
 * is a separate binding from ScreenModule's method of the same name.
 */
@DaggerGenerated
public final class ActivityHostClientFactory implements Factory<Injector> {
  public final WelcomeModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityHostProvider;

  public ActivityHostClientFactory(WelcomeModule module,
      Provider<ActivityHolder<BaseActivity>> activityHostProvider) {
    this.module = module;
    this.activityHostProvider = activityHostProvider;
  }

  @Override
  public Injector get() {
    return provideHostClient(module, activityHostProvider.get());
  }

  public static ActivityHostClientFactory create(WelcomeModule module,
      Provider<ActivityHolder<BaseActivity>> activityHostProvider) {
    return new ActivityHostClientFactory(module, activityHostProvider);
  }

  public static Injector provideHostClient(WelcomeModule instance,
      ActivityHolder<BaseActivity> activityHost) {
    // The module's result must not be null; checkNotNullFromProvides throws NullPointerException
    // instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator(activityHost));
  }
}
