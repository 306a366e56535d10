/*
 * Turns the activity holder into an Injector. The holder is requested from activityProvider each
 * time get() runs, not when the factory is created. As a result, every get() call reaches
 * provideRouter with whatever holder the provider returns at that moment.
 */
package app.di2;

import app.activity.ActivityHolder;
import app.navigation.Injector;
import com.bridenix.ui.BaseActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies Injector via ActivateBeneficiaryModule.provideRouter from the current activity holder.
 */
@DaggerGenerated
public final class ActivateBeneficiaryInjectorFactory implements Factory<Injector> {
  public final ActivateBeneficiaryModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public ActivateBeneficiaryInjectorFactory(ActivateBeneficiaryModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static ActivateBeneficiaryInjectorFactory create(ActivateBeneficiaryModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new ActivateBeneficiaryInjectorFactory(module, activityProvider);
  }

  /**
   * A null result from provideRouter makes checkNotNullFromProvides throw a NullPointerException
   * rather than return null.
   */
  public static Injector provideInstance(ActivateBeneficiaryModule module, ActivityHolder<BaseActivity> activity) {
    return Preconditions.checkNotNullFromProvides(module.provideRouter(activity));
  }

  @Override
  public Injector get() {
    return provideInstance(module, activityProvider.get());
  }
}
