/*
 * Fills the dependency fields of a RetrieveTransactionUseCase from four javax.inject Providers and
 * implements dagger's MembersInjector for it. The constructor and the static create factory only
 * store the providers in final fields. Each injectMembers call asks every provider for one value
 * and writes the module, exceptionHandler, ui and transactionManager fields of the instance it is
 * given. The two static setters write ui or transactionManager directly from a value the caller
 * already holds.
 */
package app.usecase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import lib.ibm.uc.BaseUseCase;

@dagger.internal.QualifierMetadata
public final class RetrieveTransactionInjector implements MembersInjector<RetrieveTransactionUseCase> {
  public final Provider<BaseUseCase.UseCaseModule> baseDependency;

  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandler;

  /**
   * Its type is RetrieveTransactionView, even though the provider and field are named ui.
   */
  public final Provider<RetrieveTransactionUseCase.RetrieveTransactionView> ui;

  public final Provider<RetrieveTransactionUseCase.TransactionManager> transactionManager;

  public RetrieveTransactionInjector(
      Provider<BaseUseCase.UseCaseModule> baseDependencyProvider, 
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider, 
      Provider<RetrieveTransactionUseCase.RetrieveTransactionView> uiProvider, 
      Provider<RetrieveTransactionUseCase.TransactionManager> transactionManagerProvider) {  
    this.baseDependency = baseDependencyProvider;
    this.exceptionHandler = exceptionHandlerProvider;
    this.ui = uiProvider;
    this.transactionManager = transactionManagerProvider;
  }

  /**
   * Has the same effect as the constructor but returns only the MembersInjector interface.
   */
  public static MembersInjector<RetrieveTransactionUseCase> create(
      Provider<BaseUseCase.UseCaseModule> baseDependencyProvider, 
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider, 
      Provider<RetrieveTransactionUseCase.RetrieveTransactionView> uiProvider, 
      Provider<RetrieveTransactionUseCase.TransactionManager> transactionManagerProvider) {  
    return new RetrieveTransactionInjector(baseDependencyProvider, exceptionHandlerProvider, uiProvider, transactionManagerProvider);
  }

  @Override
  public void injectMembers(RetrieveTransactionUseCase instance) {  
    // Each provider's get() is called once per injection, in this order, so every call overwrites
    // all four fields.
    instance.module = baseDependency.get();
    instance.exceptionHandler = exceptionHandler.get();
    instance.ui = ui.get();
    instance.transactionManager = transactionManager.get();
  }

  /**
   * Setters exist only for transactionManager and ui; within this class, module and
   * exceptionHandler are written only by injectMembers.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.uc.DfRetrieveTransaction.transactionManager")
  public static void setTransactionManager(
      RetrieveTransactionUseCase instance, 
      RetrieveTransactionUseCase.TransactionManager transactionManager) {  
    instance.transactionManager = transactionManager;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.uc.DfRetrieveTransaction.ui")
  public static void setUi(
      RetrieveTransactionUseCase instance, RetrieveTransactionUseCase.RetrieveTransactionView ui) {  
    instance.ui = ui;
  }
}
