/*
 * Dagger factory that supplies an Injector from RepositoryModule.provideNavigator, built around
 * the current ActivityHolder<BaseActivity>. Each get resolves the holder and calls the module
 * again, so no Injector is reused here; a null result throws NullPointerException.
 */
package app.di2;

import app.activity.ActivityHolder;
import app.navigation.Injector;
import com.bridenix.ui.BaseActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class RepositoryInjectorFactory implements Factory<Injector> {
  public final RepositoryModule module;

  /**
   * Source of the ActivityHolder<BaseActivity> passed to provideNavigator; it is asked once per
   * get.
   */
  public final Provider<ActivityHolder<BaseActivity>> componentProvider;

  public RepositoryInjectorFactory(RepositoryModule module,
      Provider<ActivityHolder<BaseActivity>> componentProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
  }

  @Override
  public Injector get() {
    return provideNavigator(module, componentProvider.get());
  }

  public static RepositoryInjectorFactory create(RepositoryModule module,
      Provider<ActivityHolder<BaseActivity>> componentProvider) {
    return new RepositoryInjectorFactory(module, componentProvider);
  }

  public static Injector provideNavigator(RepositoryModule instance,
      ActivityHolder<BaseActivity> activityHolder) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator(activityHolder));
  }
}
