/*
 * Adapts the CardPaymentModule's provideApiService binding into a Factory of Injector. get()
 * resolves the activity holder from its provider and hands it to the static provideInstance, which
 * rejects a null result.
 */
package app.di4;

import com.bridenix.ui.BaseActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.activity.ActivityHolder;
import app.navigation.Injector;

import javax.inject.Provider;

@DaggerGenerated
public final class ActivityPresenterFactory implements Factory<Injector> {
  public final CardPaymentModule component;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public ActivityPresenterFactory(CardPaymentModule component,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.component = component;
    this.activityProvider = activityProvider;
  }

  @Override
  public Injector get() {
    // Each call resolves the holder again and calls the module again; nothing is cached here, so
    // one shared Injector depends on the caller wrapping this factory.
    return provideInstance(component, activityProvider.get());
  }

  public static ActivityPresenterFactory create(CardPaymentModule component,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new ActivityPresenterFactory(component, activityProvider);
  }

  public static Injector provideInstance(CardPaymentModule component,
      ActivityHolder<BaseActivity> activityProvider) {
    // checkNotNullFromProvides throws a NullPointerException when provideApiService returns null.
    return Preconditions.checkNotNullFromProvides(component.provideApiService(activityProvider));
  }
}
