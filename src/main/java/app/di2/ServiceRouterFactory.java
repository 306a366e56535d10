/*
 * Supplies an Injector by taking an ActivityHolder<BaseActivity> from its provider and passing it
 * to BeneficiaryFormModule.provideRouter, rejecting a null result.
 */
package app.di2;

import app.activity.ActivityHolder;
import app.navigation.Injector;

import com.bridenix.ui.BaseActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ServiceRouterFactory implements Factory<Injector> {
  public final BeneficiaryFormModule module;

  public final Provider<ActivityHolder<BaseActivity>> provider;

  public ServiceRouterFactory(BeneficiaryFormModule module,
                          Provider<ActivityHolder<BaseActivity>> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ServiceRouterFactory create(BeneficiaryFormModule module,
                                        Provider<ActivityHolder<BaseActivity>> provider) {
    return new ServiceRouterFactory(module, provider);
  }

  public static Injector provide(BeneficiaryFormModule instance, ActivityHolder<BaseActivity> holder) {
    // Throws NullPointerException if provideRouter returns null, so get() either yields an
    // Injector or fails.
    return Preconditions.checkNotNullFromProvides(instance.provideRouter(holder));
  }

  @Override
  public Injector get() {
    // The holder is fetched on each call, so each Injector is built against whatever that provider
    // returns at that moment.
    return provide(module, provider.get());
  }
}
