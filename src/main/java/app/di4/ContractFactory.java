/*
 * Adapts ScreenModule.provideCardsManager into a Dagger factory for CardsManager. get reads the
 * Context and DataCallback providers on every call and passes both to the static provideContract,
 * which calls the module and throws NullPointerException if it returns null. Nothing is cached
 * here, so any reuse depends on how the caller wraps this factory.
 */
package app.di4;

import android.content.Context;

import app.usecase.DataCallback;
import app.flow2.FlowState;
import app.usecase2.PriteRixUseCase;

import javax.inject.Provider;

import dagger.internal.Preconditions;

@dagger.internal.QualifierMetadata
public final class ContractFactory implements dagger.internal.Factory<PriteRixUseCase.CardsManager> {
  public final ScreenModule module;

  public final Provider<Context> contextProvider;

  public final Provider<DataCallback<FlowState>> sessionProvider;

  public ContractFactory(ScreenModule module, Provider<Context> contextProvider,
      Provider<DataCallback<FlowState>> sessionProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public PriteRixUseCase.CardsManager get() {
    return provideContract(module, contextProvider.get(), sessionProvider.get());
  }

  public static ContractFactory create(ScreenModule module, Provider<Context> contextProvider,
      Provider<DataCallback<FlowState>> sessionProvider) {
    return new ContractFactory(module, contextProvider, sessionProvider);
  }

  /**
   * Being static, this lets a caller that already holds a context and a session skip the
   * providers.
   */
  public static PriteRixUseCase.CardsManager provideContract(ScreenModule module,
      Context context, DataCallback<FlowState> session) {
    return Preconditions.checkNotNullFromProvides(module.provideCardsManager(context, session));
  }
}
