/*
 * Fills the injectable fields of a RefundTransactions instance from four Providers captured at
 * construction. injectMembers asks each Provider for a value on every call and writes the fields
 * in a fixed order: the inherited module and exceptionHandler fields first, then refundManager and
 * view. The static helpers each set one field from a value the caller already holds, without
 * touching any Provider.
 */
package app.usecase;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import java.lang.Thread.UncaughtExceptionHandler;

import javax.inject.Provider;

import lib.ibm.uc.BaseUseCase;

@dagger.internal.QualifierMetadata
public final class LoadRefundsMembersInjector implements MembersInjector<RefundTransactions> {
  /**
   * Feeds the inherited module field; the other three Providers feed exceptionHandler,
   * refundManager and view in that order.
   */
  public final Provider<BaseUseCase.UseCaseModule> baseDependencyProvider;

  public final Provider<UncaughtExceptionHandler> exceptionHandlerProvider;

  public final Provider<RefundTransactions.RefundManager> refundManagerProvider;

  public final Provider<RefundTransactions.RefundTransactionsView> uiProvider;

  public LoadRefundsMembersInjector(Provider<BaseUseCase.UseCaseModule> baseDependencyProvider,
      Provider<UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<RefundTransactions.RefundManager> refundManagerProvider, Provider<RefundTransactions.RefundTransactionsView> uiProvider) {
    this.baseDependencyProvider = baseDependencyProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.refundManagerProvider = refundManagerProvider;
    this.uiProvider = uiProvider;
  }

  public static MembersInjector<RefundTransactions> create(Provider<BaseUseCase.UseCaseModule> baseDependencyProvider,
      Provider<UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<RefundTransactions.RefundManager> refundManagerProvider, Provider<RefundTransactions.RefundTransactionsView> uiProvider) {
    // Same as calling the constructor, but the result is typed as the MembersInjector interface.
    return new LoadRefundsMembersInjector(baseDependencyProvider, exceptionHandlerProvider, refundManagerProvider, uiProvider);
  }

  @Override
  public void injectMembers(RefundTransactions instance) {
    // Every call overwrites all four fields, so injecting the same instance twice replaces each
    // earlier reference.
    instance.module = baseDependencyProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    instance.refundManager = refundManagerProvider.get();
    instance.view = uiProvider.get();
  }

  @InjectedFieldSignature("com.bridenix.uc.LoadRefunds.refundManager")
  public static void injectRefundManager(RefundTransactions instance,
      RefundTransactions.RefundManager refundManager) {
    instance.refundManager = refundManager;
  }

  @InjectedFieldSignature("com.bridenix.uc.LoadRefunds.ui")
  public static void injectUi(RefundTransactions instance,
      RefundTransactions.RefundTransactionsView ui) {
    instance.view = ui;
  }
}
