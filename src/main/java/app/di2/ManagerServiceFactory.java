/*
 * Dagger factory that turns an ActivityHolder into an Injector by calling
 * SecondaryModule.provideServiceLocator. get() pulls the holder from its provider and passes it to
 * the static provideManagerService, which enforces a non-null result.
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
 * DaggerChildComponent wraps this in DoubleCheck, so that component holds one Injector. Used alone, every
 * get() builds a new one.
 */
@DaggerGenerated
public final class ManagerServiceFactory implements Factory<Injector> {
  public final SecondaryModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityRegistryProvider;

  public ManagerServiceFactory(SecondaryModule module,
      Provider<ActivityHolder<BaseActivity>> activityRegistryProvider) {
    this.module = module;
    this.activityRegistryProvider = activityRegistryProvider;
  }

  @Override
  public Injector get() {
    // The holder provider is queried on every get(), so any scoping of the holder depends on how
    // that provider was built.
    return provideManagerService(module, activityRegistryProvider.get());
  }

  public static ManagerServiceFactory create(SecondaryModule module,
      Provider<ActivityHolder<BaseActivity>> activityRegistryProvider) {
    return new ManagerServiceFactory(module, activityRegistryProvider);
  }

  public static Injector provideManagerService(SecondaryModule instance,
      ActivityHolder<BaseActivity> activityHolder) {
    // Throws NullPointerException if provideServiceLocator returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideServiceLocator(activityHolder));
  }
}
