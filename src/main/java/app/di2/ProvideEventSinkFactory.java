/*
 * Dagger Factory for DataCallback<FlowState>. Each get() resolves a BalanceUseCase and passes it
 * to SyncModule.provideSource. No result is kept between calls, so whether the sink is shared
 * depends on how this factory is wrapped.
 */
package app.di2;

import javax.inject.Provider;

import app.flow2.FlowState;
import app.payment.BalanceUseCase;
import app.usecase.DataCallback;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProvideEventSinkFactory implements Factory<DataCallback<FlowState>> {
  public final SyncModule module;

  public final Provider<BalanceUseCase> balanceUseCaseProvider;

  public ProvideEventSinkFactory(SyncModule module,
      Provider<BalanceUseCase> balanceUseCaseProvider) {
    this.module = module;
    this.balanceUseCaseProvider = balanceUseCaseProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    // The BalanceUseCase is fetched on every call rather than once at construction.
    return provideInstance(module, balanceUseCaseProvider.get());
  }

  public static ProvideEventSinkFactory create(SyncModule module,
      Provider<BalanceUseCase> balanceUseCaseProvider) {
    return new ProvideEventSinkFactory(module, balanceUseCaseProvider);
  }

  public static DataCallback<FlowState> provideInstance(SyncModule module,
      BalanceUseCase balanceUseCase) {
    // A null from provideSource becomes a NullPointerException here instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(module.provideSource(balanceUseCase));
  }
}
