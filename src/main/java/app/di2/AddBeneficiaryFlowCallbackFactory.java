/*
 * Builds a DataCallback<FlowState> by fetching a BeneficiaryPresenter from its provider and
 * passing it to AppModule.provideUseCase. get() delegates to the static provideSource, which
 * callers can also use directly without a factory instance.
 */
package app.di2;

import app.payment.BeneficiaryPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.flow2.FlowState;
import app.usecase.DataCallback;

@dagger.internal.QualifierMetadata
public final class AddBeneficiaryFlowCallbackFactory implements Factory<DataCallback<FlowState>> {
  public final AppModule module;

  public final Provider<BeneficiaryPresenter> providerProvider;

  public AddBeneficiaryFlowCallbackFactory(AppModule module, Provider<BeneficiaryPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    return provideSource(module, providerProvider.get());
  }

  public static AddBeneficiaryFlowCallbackFactory create(AppModule module,
      Provider<BeneficiaryPresenter> providerProvider) {
    return new AddBeneficiaryFlowCallbackFactory(module, providerProvider);
  }

  public static DataCallback<FlowState> provideSource(AppModule module,
      BeneficiaryPresenter provider) {
    // A null return from the module method is rejected here with a NullPointerException rather
    // than being injected.
    return Preconditions.checkNotNullFromProvides(module.provideUseCase(provider));
  }
}
