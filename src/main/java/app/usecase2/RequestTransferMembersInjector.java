/*
 * Dagger members injector for RequestTransfer: four providers are stored at construction, and
 * injectMembers writes module, exceptionHandler, ui and accountsManager from them; the static
 * methods set accountsManager or ui directly.
 */
package app.usecase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import lib.ibm.uc.BaseUseCase;

@dagger.internal.QualifierMetadata
public final class RequestTransferMembersInjector implements MembersInjector<RequestTransfer> {
  /**
   * Feeds the base use case's module field; like exceptionHandler, it has no static setter here.
   */
  public final Provider<BaseUseCase.UseCaseModule> baseDependencyProvider;

  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;

  public final Provider<RequestTransfer.RequestTransferUi> uiProvider;

  public final Provider<RequestTransfer.AccountsManager> accountsManagerProvider;

  /**
   * Nothing is resolved here; the providers are only called in injectMembers.
   */
  public RequestTransferMembersInjector(
      Provider<BaseUseCase.UseCaseModule> baseDependencyProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<RequestTransfer.RequestTransferUi> uiProvider,
      Provider<RequestTransfer.AccountsManager> accountsManagerProvider) {
    this.baseDependencyProvider = baseDependencyProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.uiProvider = uiProvider;
    this.accountsManagerProvider = accountsManagerProvider;
  }

  /**
   * Same result as calling the constructor with these providers.
   */
  public static MembersInjector<RequestTransfer> create(
      Provider<BaseUseCase.UseCaseModule> baseDependencyProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<RequestTransfer.RequestTransferUi> uiProvider,
      Provider<RequestTransfer.AccountsManager> accountsManagerProvider) {
    return new RequestTransferMembersInjector(
        baseDependencyProvider, exceptionHandlerProvider, uiProvider, accountsManagerProvider);
  }

  /**
   * All four fields are assigned on every call, in this order, with a new get() each time; a get()
   * that throws leaves the fields after it unchanged while earlier ones are already overwritten.
   */
  @Override
  public void injectMembers(RequestTransfer instance) {
    instance.module = baseDependencyProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    instance.ui = uiProvider.get();
    instance.accountsManager = accountsManagerProvider.get();
  }

  /**
   * Writes only accountsManager and reads no provider.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.uc.RequestTransfer.accountsManager")
  public static void injectAccountsManager(
      RequestTransfer instance, RequestTransfer.AccountsManager accountsManager) {
    instance.accountsManager = accountsManager;
  }

  /**
   * Writes only ui, leaving the other three fields as they were.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.uc.RequestTransfer.ui")
  public static void injectUi(RequestTransfer instance, RequestTransfer.RequestTransferUi ui) {
    instance.ui = ui;
  }
}
