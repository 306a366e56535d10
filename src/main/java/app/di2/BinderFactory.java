/*
 * Provides the Injector binding from ServiceModule.provideBinder, passing it the ActivityHolder
 * for BaseActivity. The holder is pulled from its provider on each get(). The result is not
 * cached, and a null from the module fails with NullPointerException.
 */
package app.di2;

import com.bridenix.ui.BaseActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.activity.ActivityHolder;
import app.navigation.Injector;

@DaggerGenerated
public final class BinderFactory implements Factory<Injector> {
  public final ServiceModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityHolderProvider;

  public BinderFactory(ServiceModule module,
      Provider<ActivityHolder<BaseActivity>> activityHolderProvider) {
    this.module = module;
    this.activityHolderProvider = activityHolderProvider;
  }

  @Override
  public Injector get() {
    // The holder is fetched at call time, so each Injector is built against whatever holder the
    // provider returns at that moment.
    return provideInjector(module, activityHolderProvider.get());
  }

  public static BinderFactory create(ServiceModule module,
      Provider<ActivityHolder<BaseActivity>> activityHolderProvider) {
    return new BinderFactory(module, activityHolderProvider);
  }

  public static Injector provideInjector(ServiceModule instance,
      ActivityHolder<BaseActivity> activityHolder) {
    return Preconditions.checkNotNullFromProvides(instance.provideBinder(activityHolder));
  }
}
