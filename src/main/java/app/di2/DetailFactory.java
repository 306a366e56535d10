/*
 * Supplies a DataCallback<FlowState> by passing the TransferStepPresenter from its provider to
 * LogoutModule.provideDataCallback. Each get resolves the presenter and calls the module again,
 * and through the static provideDetail a component can skip the factory object entirely.
 */
package app.di2;

import app.flow2.FlowState;
import app.payment.TransferStepPresenter;
import app.usecase.DataCallback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for LogoutModule.provideFeatureF().
 */
@DaggerGenerated
public final class DetailFactory implements Factory<DataCallback<FlowState>> {
  public final LogoutModule module;

  public final Provider<TransferStepPresenter> provider;

  public DetailFactory(LogoutModule module, Provider<TransferStepPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DataCallback<FlowState> get() {
    return provideDetail(module, provider.get());
  }

  public static DetailFactory create(LogoutModule module,
      Provider<TransferStepPresenter> provider) {
    return new DetailFactory(module, provider);
  }

  public static DataCallback<FlowState> provideDetail(LogoutModule module,
      TransferStepPresenter transactionsPresenter) {
    // A null return from provideDataCallback fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideDataCallback(transactionsPresenter));
  }
}
