/*
 * Creates an Injector from the ActivityHolder using UseCaseModule.provideNavigator. get() reads
 * the holder from its provider on every call and passes it straight to the module. The result is
 * checked for null and not kept.
 */
package app.di2;

import com.bridenix.ui.BaseActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation.Injector;
import app.activity.ActivityHolder;

import javax.inject.Provider;

@DaggerGenerated
public final class RouterFactory implements Factory<Injector> {
  private final UseCaseModule module;

  private final Provider<ActivityHolder<BaseActivity>> activityHolderProvider;

  public RouterFactory(UseCaseModule module,
      Provider<ActivityHolder<BaseActivity>> activityHolderProvider) {
    this.module = module;
    this.activityHolderProvider = activityHolderProvider;
  }

  @Override
  public Injector get() {
    // The holder is not cached, so each call may see the holder the provider currently returns.
    return provideInstance(module, activityHolderProvider.get());
  }

  public static RouterFactory create(UseCaseModule module,
      Provider<ActivityHolder<BaseActivity>> activityHolderProvider) {
    return new RouterFactory(module, activityHolderProvider);
  }

  public static Injector provideInstance(UseCaseModule module,
      ActivityHolder<BaseActivity> holder) {
    // Throws NullPointerException when provideNavigator yields null.
    return Preconditions.checkNotNullFromProvides(module.provideNavigator(holder));
  }
}
