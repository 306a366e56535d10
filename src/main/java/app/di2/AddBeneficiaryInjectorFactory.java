/*
 * Produces an Injector by passing the activity holder from activityProvider to
 * AppModule.provideRouter. Nothing is cached, so each get() requests the holder again and calls
 * provideRouter again.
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
 * Supplies Injector via AppModule.provideRouter, fed by the activity holder provider.
 */
@DaggerGenerated
public final class AddBeneficiaryInjectorFactory implements Factory<Injector> {
  public final AppModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public AddBeneficiaryInjectorFactory(AppModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static AddBeneficiaryInjectorFactory create(AppModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new AddBeneficiaryInjectorFactory(module, activityProvider);
  }

  /**
   * If provideRouter returns null, checkNotNullFromProvides throws a NullPointerException.
   */
  public static Injector provideInstance(AppModule module,
      ActivityHolder<BaseActivity> activity) {
    return Preconditions.checkNotNullFromProvides(module.provideRouter(activity));
  }

  @Override
  public Injector get() {
    return provideInstance(module, activityProvider.get());
  }
}
