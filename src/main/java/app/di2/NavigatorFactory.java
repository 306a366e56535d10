/*
 * Produces an Injector from the ActivityHolder via WelcomeModule.provideWelcomeRouter. get() reads
 * the holder from its provider on every call. A second static method does the same for
 * ManagerModule but returns a Navigator. That method is not tied to this factory's WelcomeModule
 * or provider, and it takes its module and holder as arguments.
 */
package app.di2;

import com.bridenix.ui.BaseActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation.Injector;
import app.navigation.Navigator;
import app.activity.ActivityHolder;

import javax.inject.Provider;

@DaggerGenerated
public final class NavigatorFactory implements Factory<Injector> {
  private final WelcomeModule module;

  private final Provider<ActivityHolder<BaseActivity>> activityHolderProvider;

  public NavigatorFactory(WelcomeModule module,
      Provider<ActivityHolder<BaseActivity>> activityHolderProvider) {
    this.module = module;
    this.activityHolderProvider = activityHolderProvider;
  }

  @Override
  public Injector get() {
    // The holder is requested fresh on every get(), and the resulting Injector is not stored.
    return provideInstance(module, activityHolderProvider.get());
  }

  public static NavigatorFactory create(WelcomeModule module,
      Provider<ActivityHolder<BaseActivity>> activityHolderProvider) {
    return new NavigatorFactory(module, activityHolderProvider);
  }

  public static Injector provideInstance(WelcomeModule module,
      ActivityHolder<BaseActivity> holder) {
    // Throws NullPointerException if provideWelcomeRouter returns null.
    return Preconditions.checkNotNullFromProvides(module.provideWelcomeRouter(holder));
  }

  /**
   * ManagerModule's navigator binding, which returns a Navigator rather than an Injector.
   */
  public static Navigator provideNavigator(ManagerModule instance,
      ActivityHolder<BaseActivity> activityHolder) {
    // Uses the same non-null check as the Injector path.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator(activityHolder));
  }
}
