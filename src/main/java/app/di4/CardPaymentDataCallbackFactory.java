package app.di4;

import app.flow2.FlowState;
import app.payment.SolroTixUseCase;
import app.usecase.DataCallback;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The factory
 */
@DaggerGenerated
public final class CardPaymentDataCallbackFactory implements Factory<DataCallback<FlowState>> {
  /**
   * provideSession returns its argument unchanged, so this binding is the same object as the
   * SolroTixUseCase from the provider.
   */
  public final CardPaymentModule module;

  public final Provider<SolroTixUseCase> provider;

  public CardPaymentDataCallbackFactory(CardPaymentModule module, Provider<SolroTixUseCase> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DataCallback<FlowState> get() {
    // Nothing is cached here; a shared instance requires a memoized provider.
    return provideResult(module, provider.get());
  }

  /**
   * Provides a new factory instance
   * @param module
   *     the module
   * @param provider
   *     the repository
   *
   * @return a new factory instance
   */
  public static CardPaymentDataCallbackFactory create(CardPaymentModule module,
      Provider<SolroTixUseCase> provider) {
    return new CardPaymentDataCallbackFactory(module, provider);
  }

  /**
   * Provides a new instance
   * @param instance
   *     the module
   * @param repo
   *     the repository
   *
   * @return a new instance
   */
  public static DataCallback<FlowState> provideResult(CardPaymentModule instance,
      SolroTixUseCase repo) {
    // Callable directly with a repository the caller already has.
    return Preconditions.checkNotNullFromProvides(instance.provideSession(repo));
  }
}
