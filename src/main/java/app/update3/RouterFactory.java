/*
 * Dagger factory for the flow's Injector. Each get() fetches the activity holder from
 * activityProvider and hands it to UpdateAppModule.provideRouter. A null result from the module
 * raises NullPointerException through checkNotNullFromProvides. The component wraps this factory
 * in DoubleCheck, so the router is built only once per component.
 */
package app.update3;

import com.bridenix.ui.BaseActivity;

import javax.inject.Provider;

import app.navigation.Injector;

import app.activity.ActivityHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class RouterFactory implements Factory<Injector> {
  public final UpdateAppModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public RouterFactory(UpdateAppModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Injector get() {
    return proxyProvideRouter(module, activityProvider.get());
  }

  public static RouterFactory create(UpdateAppModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new RouterFactory(module, activityProvider);
  }

  public static Injector proxyProvideRouter(UpdateAppModule instance,
      ActivityHolder<BaseActivity> activityHolder) {
    return Preconditions.checkNotNullFromProvides(instance.provideRouter(activityHolder));
  }
}
