/*
 * Supplies DataCallback<FlowState> by passing a CardPresenter, pulled from its provider on each
 * get(), into ManagerModule.provideRepository. No result is cached here, so repeated get() calls
 * fetch the presenter and ask the module again; a null from the module raises
 * NullPointerException.
 */
package app.di5;

import app.card.flow.CardPresenter;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ServiceStoreFactory implements Factory<DataCallback<FlowState>> {
  public final ManagerModule module;

  public final Provider<CardPresenter> serviceProvider;

  public ServiceStoreFactory(ManagerModule module,
      Provider<CardPresenter> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    return provideServiceStore(module, serviceProvider.get());
  }

  public static ServiceStoreFactory create(ManagerModule module,
      Provider<CardPresenter> serviceProvider) {
    return new ServiceStoreFactory(module, serviceProvider);
  }

  /**
   * Usable without a factory instance when the presenter is already at hand.
   */
  public static DataCallback<FlowState> provideServiceStore(ManagerModule module,
      CardPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.provideRepository(presenter));
  }
}
