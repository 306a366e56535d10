/*
 * Dagger factory for KycModule's DataCallback<FlowState> binding, built from an IdScanPresenter.
 * Each get() reads the presenter from useCaseProvider and passes it to provideDataCallback, with
 * no caching in this class.
 */
package app.di5;

import app.card.flow.IdScanPresenter;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ModuleUseCaseFactory implements Factory<DataCallback<FlowState>> {
  public final KycModule module;

  public final Provider<IdScanPresenter> useCaseProvider;

  public ModuleUseCaseFactory(KycModule module, Provider<IdScanPresenter> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    return proxyProvide(module, useCaseProvider.get());
  }

  public static ModuleUseCaseFactory create(KycModule module,
      Provider<IdScanPresenter> useCaseProvider) {
    return new ModuleUseCaseFactory(module, useCaseProvider);
  }

  public static DataCallback<FlowState> proxyProvide(KycModule instance, IdScanPresenter useCase) {
    // A null callback from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDataCallback(useCase));
  }
}
