package app.di4;

import app.card.flow.ChallengeFlow;
import app.usecase2.RetrieveTransactionUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Nothing is cached here: each get() calls provider.get() and the module again, so any sharing
 * depends on the provider passed in.
 */
@DaggerGenerated
public final class TransactionViewFactory implements Factory<RetrieveTransactionUseCase.RetrieveTransactionView> {
  public final PaymentUseCaseModule module;

  public final Provider<ChallengeFlow> provider;

  public TransactionViewFactory(PaymentUseCaseModule module, Provider<ChallengeFlow> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RetrieveTransactionUseCase.RetrieveTransactionView get() {
    return providePresenter(module, provider.get());
  }

  public static TransactionViewFactory create(PaymentUseCaseModule module,
      Provider<ChallengeFlow> provider) {
    return new TransactionViewFactory(module, provider);
  }

  /**
   * Static entry point that lets callers reach the module method without a factory instance.
   */
  public static RetrieveTransactionUseCase.RetrieveTransactionView providePresenter(
      PaymentUseCaseModule instance, ChallengeFlow presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideTransactionView(presenter));
  }
}
