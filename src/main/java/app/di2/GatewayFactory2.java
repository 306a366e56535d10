package app.di2;

import app.activity.ActivityHolder;
import app.navigation.Injector;
import com.bridenix.ui.BaseActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies Injector via InteractorModule.provideBinder from the current activity holder.
 */
@DaggerGenerated
public final class GatewayFactory2 implements Factory<Injector> {
  public final InteractorModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public GatewayFactory2(InteractorModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static GatewayFactory2 create(InteractorModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new GatewayFactory2(module, activityProvider);
  }

  /**
   * Static, so a caller with an activity holder can skip the provider.
   */
  public static Injector provideInstance(InteractorModule module,
      ActivityHolder<BaseActivity> activity) {
    return Preconditions.checkNotNullFromProvides(module.provideBinder(activity));
  }

  @Override
  public Injector get() {
    // The activity holder is read anew on each get().
    return provideInstance(module, activityProvider.get());
  }
}
