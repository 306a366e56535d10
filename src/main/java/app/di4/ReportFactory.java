/*
 * Dagger factory for CardPayment.CardPaymentUi: get() reads a Context and an Injector from their
 * providers and passes both to CardPaymentModule.provideAndCacheRepository through the static
 * provideReport. This factory keeps no result, so each get() calls into the module again.
 */
package app.di4;

import android.content.Context;

import app.usecase2.CardPayment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.navigation.Injector;

@DaggerGenerated
public final class ReportFactory implements Factory<CardPayment.CardPaymentUi> {
  public final CardPaymentModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Injector> clientProvider;

  public ReportFactory(CardPaymentModule module, Provider<Context> contextProvider,
      Provider<Injector> clientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public CardPayment.CardPaymentUi get() {
    // Context is resolved before the Injector, matching the parameter order of provideReport.
    return provideReport(module, contextProvider.get(), clientProvider.get());
  }

  public static ReportFactory create(CardPaymentModule module, Provider<Context> contextProvider,
      Provider<Injector> clientProvider) {
    return new ReportFactory(module, contextProvider, clientProvider);
  }

  public static CardPayment.CardPaymentUi provideReport(CardPaymentModule instance, Context context,
      Injector client) {
    // A null result is rejected with NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAndCacheRepository(context, client));
  }
}
