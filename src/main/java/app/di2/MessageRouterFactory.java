/*
 * Supplies PaymentViews.TransferFormView by passing the PayBillUseCase from its provider to
 * ComponentModule.bindMenuPresenter. get routes through the static provideMessageRouter, so the
 * module's result is checked for null for both provider-based and direct callers.
 */
package app.di2;

import app.view.PaymentViews;
import app.payment.PayBillUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for ComponentModule.bindMenuPresenter().
 */
@DaggerGenerated
public final class MessageRouterFactory implements Factory<PaymentViews.TransferFormView> {
  public final ComponentModule module;

  public final Provider<PayBillUseCase> provider;

  public MessageRouterFactory(ComponentModule module, Provider<PayBillUseCase> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PaymentViews.TransferFormView get() {
    // Nothing is cached: each call resolves a PayBillUseCase and invokes the module method again.
    return provideMessageRouter(module, provider.get());
  }

  public static MessageRouterFactory create(ComponentModule module,
      Provider<PayBillUseCase> provider) {
    return new MessageRouterFactory(module, provider);
  }

  public static PaymentViews.TransferFormView provideMessageRouter(ComponentModule module, PayBillUseCase menuPresenter) {
    return Preconditions.checkNotNullFromProvides(
        module.bindMenuPresenter(menuPresenter));
  }
}
