package app.di4;

import com.bridenix.ui.BaseActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation.Injector;
import app.activity.ActivityHolder;

import javax.inject.Provider;

/**
 * Factory for Injector via ApplyForProductModule.provideNavigationBridge. The activity holder is resolved on
 * each get().
 */
@DaggerGenerated
public final class NavigationBridgeFactory implements Factory<Injector> {
  public final ApplyForProductModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityHolderProvider;

  public NavigationBridgeFactory(ApplyForProductModule module,
      Provider<ActivityHolder<BaseActivity>> activityHolderProvider) {
    this.module = module;
    this.activityHolderProvider = activityHolderProvider;
  }

  @Override
  public Injector get() {
    return provideRouter(module, activityHolderProvider.get());
  }

  public static NavigationBridgeFactory create(ApplyForProductModule module,
      Provider<ActivityHolder<BaseActivity>> activityHolderProvider) {
    return new NavigationBridgeFactory(module, activityHolderProvider);
  }

  public static Injector provideRouter(ApplyForProductModule module,
      ActivityHolder<BaseActivity> activityHolder) {
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideNavigationBridge(activityHolder));
  }
}
