/*
 * Supplies Injector from DocumentUploadModule.provideInjector, handing it the activity holder
 * drawn from the provider. Each get() repeats the lookup and the module call and stores nothing.
 * create is used for component wiring, and the static proxy serves direct calls.
 */
package app.di4;

import com.bridenix.ui.BaseActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation.Injector;
import app.activity.ActivityHolder;

@DaggerGenerated
public final class RouterFactory implements Factory<Injector> {
  public final DocumentUploadModule module;

  public final Provider<ActivityHolder<BaseActivity>> providerProvider;

  public RouterFactory(DocumentUploadModule module,
      Provider<ActivityHolder<BaseActivity>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public Injector get() {
    return proxyProvideRouter(module, providerProvider.get());
  }

  public static RouterFactory create(DocumentUploadModule module,
      Provider<ActivityHolder<BaseActivity>> providerProvider) {
    return new RouterFactory(module, providerProvider);
  }

  public static Injector proxyProvideRouter(DocumentUploadModule instance,
      ActivityHolder<BaseActivity> provider) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, so callers
    // never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideInjector(provider));
  }
}
