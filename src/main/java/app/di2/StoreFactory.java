/*
 * Dagger factory that produces a ContactPresenter from MfpModule.provideCacheRepo, given the
 * current Injector. Each get resolves a navigator and calls the module again without caching; a
 * null return throws NullPointerException.
 */
package app.di2;

import app.navigation.Injector;
import app.payment.ContactPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class StoreFactory implements Factory<ContactPresenter> {
  public final MfpModule module;

  public final Provider<Injector> navigatorProvider;

  public StoreFactory(MfpModule module, Provider<Injector> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ContactPresenter get() {
    return provideCacheRepo(module, navigatorProvider.get());
  }

  public static StoreFactory create(MfpModule module, Provider<Injector> navigatorProvider) {
    return new StoreFactory(module, navigatorProvider);
  }

  public static ContactPresenter provideCacheRepo(MfpModule instance, Injector navigator) {
    // Can be called directly with an Injector already in hand; get is this same call after
    // resolving navigatorProvider.
    return Preconditions.checkNotNullFromProvides(instance.provideCacheRepo(navigator));
  }
}
