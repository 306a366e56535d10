/*
 * Exposes ClientModule.provideClient as a Factory for PayDueBillUseCase.BillSaver. It keeps three
 * providers, for Context, Payee and DataCallback<FlowState>. On each get() it resolves them in
 * that order and passes them with the module to the static provideLoginService. That method
 * forwards them to provideClient and throws NullPointerException if the module returns null.
 */
package app.di2;

import android.content.Context;

import app.context.Payee;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import lib.ibm.uc.PayDueBillUseCase;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class LoginServiceFactory implements Factory<PayDueBillUseCase.BillSaver> {
  public final ClientModule module;

  public final Provider<Context> contextProvider;

  /**
   * Supplies the Payee that provideClient receives as its second argument.
   */
  public final Provider<Payee> sessionProvider;

  public final Provider<DataCallback<FlowState>> useCaseProvider;

  public LoginServiceFactory(ClientModule module, Provider<Context> contextProvider,
      Provider<Payee> sessionProvider, Provider<DataCallback<FlowState>> useCaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static LoginServiceFactory create(ClientModule module,
      Provider<Context> contextProvider, Provider<Payee> sessionProvider,
      Provider<DataCallback<FlowState>> useCaseProvider) {
    return new LoginServiceFactory(module, contextProvider, sessionProvider, useCaseProvider);
  }

  public static PayDueBillUseCase.BillSaver provideLoginService(ClientModule module, Context context, Payee session,
      DataCallback<FlowState> useCase) {
    return Preconditions.checkNotNullFromProvides(module.provideClient(context, session, useCase));
  }

  @Override
  public PayDueBillUseCase.BillSaver get() {
    // If any provider throws, the later ones are skipped and provideClient never runs.
    return provideLoginService(module, contextProvider.get(), sessionProvider.get(), useCaseProvider.get());
  }
}
