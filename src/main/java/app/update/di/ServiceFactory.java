/*
 * Dagger factory that builds the Injector by passing the activity holder from its provider to
 * UpdateModule.provideService, rejecting a null result.
 */
package app.update.di;

import com.bridenix.ui.BaseActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.activity.ActivityHolder;
import app.navigation.Injector;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceFactory implements Factory<Injector> {
  public final UpdateModule module;

  public final Provider<ActivityHolder<BaseActivity>> provider;

  public ServiceFactory(UpdateModule module,
      Provider<ActivityHolder<BaseActivity>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Injector get() {
    // Reads the holder on every call. UpdateComponentImpl wraps this factory in DoubleCheck, so
    // the provideService body runs once per component.
    return proxyProvideService(module, provider.get());
  }

  public static ServiceFactory create(UpdateModule module,
      Provider<ActivityHolder<BaseActivity>> provider) {
    return new ServiceFactory(module, provider);
  }

  public static Injector proxyProvideService(UpdateModule instance,
      ActivityHolder<BaseActivity> holder) {
    return Preconditions.checkNotNullFromProvides(instance.provideService(holder));
  }
}
