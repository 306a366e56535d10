/*
 * Adapts one CardPaymentModule method into a Dagger factory for TopUpView. Both get and the static
 * provideSolroTix end in the module call, and a null result throws NullPointerException; the
 * factory itself caches nothing.
 */
package app.di4;

import app.payment.SolroTixUseCase;

import com.bridenix.contract.flow.SolroTix;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provides SolroTix.TopUpView through CardPaymentModule.provideSolroTixDelegate. The SolroTixUseCase
 * provider is read again on every get.
 */
@dagger.internal.QualifierMetadata
public final class SolroTixFactory implements dagger.internal.Factory<SolroTix.TopUpView> {
  public final CardPaymentModule module;

  public final Provider<SolroTixUseCase> sessionProvider;

  public SolroTixFactory(CardPaymentModule module, Provider<SolroTixUseCase> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SolroTix.TopUpView get() {
    return provideSolroTix(module, sessionProvider.get());
  }

  /**
   * Works the same as the constructor; neither the module nor the provider is touched until get.
   */
  public static SolroTixFactory create(CardPaymentModule module,
      Provider<SolroTixUseCase> sessionProvider) {
    return new SolroTixFactory(module, sessionProvider);
  }

  public static SolroTix.TopUpView provideSolroTix(CardPaymentModule instance, SolroTixUseCase session) {
    return Preconditions.checkNotNullFromProvides(instance.provideSolroTixDelegate(session));
  }
}
