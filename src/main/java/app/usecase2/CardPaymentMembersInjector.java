/*
 * Dagger members injector for CardPayment. It stores one Provider per injected field, and
 * injectMembers assigns a value from each, setting the inherited module and exceptionHandler
 * fields as well as accountsUi, transfersManager and accountsManager. create builds the injector
 * from the same five providers as the constructor, and the static inject methods each set one
 * field.
 */
package app.usecase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import lib.ibm.uc.BaseUseCase;

@dagger.internal.QualifierMetadata
public final class CardPaymentMembersInjector implements MembersInjector<CardPayment> {
  public final Provider<BaseUseCase.UseCaseModule> actorProvider;

  public final Provider<Thread.UncaughtExceptionHandler> uncaughtHandlerProvider;

  /**
   * Supplies the field named accountsUi, which CardPayment registers through collectViews.
   */
  public final Provider<CardPayment.CardPaymentUi> accountsUiProvider;

  /**
   * Supplies the actor that computes charges and rates, builds share content and submits the
   * transfer in CardPayment.execute.
   */
  public final Provider<CardPayment.TransfersManager> transfersManagerProvider;

  public final Provider<CardPayment.AccountsManager> accountsManagerProvider;

  public CardPaymentMembersInjector(
      Provider<BaseUseCase.UseCaseModule> actorProvider,
      Provider<Thread.UncaughtExceptionHandler> uncaughtHandlerProvider,
      Provider<CardPayment.CardPaymentUi> accountsUiProvider,
      Provider<CardPayment.TransfersManager> transfersManagerProvider,
      Provider<CardPayment.AccountsManager> accountsManagerProvider) {
    this.actorProvider = actorProvider;
    this.uncaughtHandlerProvider = uncaughtHandlerProvider;
    this.accountsUiProvider = accountsUiProvider;
    this.transfersManagerProvider = transfersManagerProvider;
    this.accountsManagerProvider = accountsManagerProvider;
  }

  /**
   * Static factory with the same argument order as the constructor; the providers are only stored,
   * so none is asked for a value until injectMembers runs.
   */
  public static MembersInjector<CardPayment> create(
      Provider<BaseUseCase.UseCaseModule> actorProvider,
      Provider<Thread.UncaughtExceptionHandler> uncaughtHandlerProvider,
      Provider<CardPayment.CardPaymentUi> accountsUiProvider,
      Provider<CardPayment.TransfersManager> transfersManagerProvider,
      Provider<CardPayment.AccountsManager> accountsManagerProvider) {
    return new CardPaymentMembersInjector(
        actorProvider,
        uncaughtHandlerProvider,
        accountsUiProvider,
        transfersManagerProvider,
        accountsManagerProvider);
  }

  @Override
  public void injectMembers(CardPayment instance) {
    instance.module = actorProvider.get();
    instance.exceptionHandler = uncaughtHandlerProvider.get();
    instance.accountsUi = accountsUiProvider.get();
    instance.transfersManager = transfersManagerProvider.get();
    instance.accountsManager = accountsManagerProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.uc.CardPayment.uiActor")
  public static void injectAccountsUi(
      CardPayment instance, CardPayment.CardPaymentUi accountsUi) {
    instance.accountsUi = accountsUi;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.uc.CardPayment.transfersManager")
  public static void injectTransfersManager(
      CardPayment instance, CardPayment.TransfersManager transfersManager) {
    instance.transfersManager = transfersManager;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.uc.CardPayment.accountsManager")
  public static void injectAccountsManager(
      CardPayment instance, CardPayment.AccountsManager accountsManager) {
    instance.accountsManager = accountsManager;
  }
}
