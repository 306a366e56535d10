/*
 * Provides an Injector by giving the ActivityHolder from its provider to
 * ClientModule.provideManagerView. The instance get and the static provideProfileRouter both end
 * in that module call, guarded by Dagger's non-null check.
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
 * Dagger factory for ClientModule.provideManagerView().
 */
@DaggerGenerated
public final class ProfileRouterFactory implements Factory<Injector> {
  public final ClientModule module;

  public final Provider<ActivityHolder<BaseActivity>> provider;

  public ProfileRouterFactory(ClientModule module,
      Provider<ActivityHolder<BaseActivity>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Injector get() {
    // The holder is resolved per call, so repeated get calls can build separate Injector
    // instances.
    return provideProfileRouter(module, provider.get());
  }

  public static ProfileRouterFactory create(ClientModule module,
      Provider<ActivityHolder<BaseActivity>> provider) {
    return new ProfileRouterFactory(module, provider);
  }

  public static Injector provideProfileRouter(ClientModule module,
      ActivityHolder<BaseActivity> manager) {
    return Preconditions.checkNotNullFromProvides(
        module.provideManagerView(manager));
  }
}
