/*
 * Supplies a Navigator to Dagger by asking AppProvidesModule.provideActivityNavigator for one,
 * built around the ActivityHolder from the held provider. get() pulls a holder on each call and
 * delegates to the static provideBridge, which rejects a null result, and create() builds the
 * factory from a module and a holder provider.
 */
package app.di2;

import com.bridenix.ui.BaseActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.activity.ActivityHolder;

import javax.inject.Provider;

import app.navigation.Navigator;

/**
 * A {@link Factory} for
 * {@link AppProvidesModule#provideActivityNavigator(ActivityHolder)}.
 */
@DaggerGenerated
public final class ActivityBridgeFactory implements Factory<Navigator> {
  public final AppProvidesModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public ActivityBridgeFactory(AppProvidesModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Navigator get() {
    // The holder is fetched from its provider at this moment, so each get() sees whatever that
    // provider returns now.
    return provideBridge(module, activityProvider.get());
  }

  public static ActivityBridgeFactory create(AppProvidesModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new ActivityBridgeFactory(module, activityProvider);
  }

  public static Navigator provideBridge(AppProvidesModule instance,
      ActivityHolder<BaseActivity> activity) {
    // A null from provideActivityNavigator throws NullPointerException here instead of reaching
    // the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityNavigator(activity));
  }
}
