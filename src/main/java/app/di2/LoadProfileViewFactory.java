package app.di2;

import app.payment.AccountFlow;
import app.usecase.LoadProfile;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Unscoped. Each get() resolves an AccountFlow and calls provideCacheBinder again, so repeated
 * injections are not shared.
 */
@DaggerGenerated
public final class LoadProfileViewFactory implements Factory<LoadProfile.LoadProfileView> {
  public final BillModule module;

  public final Provider<AccountFlow> flowProvider;

  public LoadProfileViewFactory(BillModule module, Provider<AccountFlow> flowProvider) {
    this.module = module;
    this.flowProvider = flowProvider;
  }

  @Override
  public LoadProfile.LoadProfileView get() {
    return provideInstance(module, flowProvider.get());
  }

  public static LoadProfileViewFactory create(BillModule module,
      Provider<AccountFlow> flowProvider) {
    return new LoadProfileViewFactory(module, flowProvider);
  }

  public static LoadProfile.LoadProfileView provideInstance(BillModule module,
      AccountFlow flow) {
    // A null from provideCacheBinder throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideCacheBinder(flow));
  }
}
