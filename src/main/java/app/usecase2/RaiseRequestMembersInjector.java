/*
 * Dagger members injector for RequestSubmitUseCase. It stores four providers, and injectMembers
 * fills the use case's module, exceptionHandler, ui and requestManager fields from them; the two
 * static methods set ui or requestManager alone without touching any provider.
 */
package app.usecase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import lib.ibm.uc.BaseUseCase;

@dagger.internal.QualifierMetadata
public final class RaiseRequestMembersInjector implements MembersInjector<RequestSubmitUseCase> {
  /**
   * Feeds the module field, which, like exceptionHandler, is set only by injectMembers here.
   */
  public final Provider<BaseUseCase.UseCaseModule> baseDependencyProvider;

  /**
   * Whatever the graph binds for Thread.UncaughtExceptionHandler is written into exceptionHandler.
   */
  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;

  public final Provider<RequestSubmitUseCase.RequestUi> uiProvider;

  public final Provider<RequestSubmitUseCase.RequestManager> serviceRequestManagerProvider;

  public RaiseRequestMembersInjector(
      Provider<BaseUseCase.UseCaseModule> baseDependencyProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<RequestSubmitUseCase.RequestUi> uiProvider,
      Provider<RequestSubmitUseCase.RequestManager> serviceRequestManagerProvider) {
    this.baseDependencyProvider = baseDependencyProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.uiProvider = uiProvider;
    this.serviceRequestManagerProvider = serviceRequestManagerProvider;
  }

  public static MembersInjector<RequestSubmitUseCase> create(
      Provider<BaseUseCase.UseCaseModule> baseDependencyProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<RequestSubmitUseCase.RequestUi> uiProvider,
      Provider<RequestSubmitUseCase.RequestManager> serviceRequestManagerProvider) {
    return new RaiseRequestMembersInjector(
        baseDependencyProvider, exceptionHandlerProvider, uiProvider, serviceRequestManagerProvider);
  }

  /**
   * Every field is assigned on each call, so a second call replaces all four with whatever the
   * providers return at that time.
   */
  @Override
  public void injectMembers(RequestSubmitUseCase instance) {
    instance.module = baseDependencyProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    instance.ui = uiProvider.get();
    instance.requestManager = serviceRequestManagerProvider.get();
  }

  /**
   * The method name says serviceRequestManager, but the field it writes is requestManager.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.uc.RaiseRequest.serviceRequestManager")
  public static void injectServiceRequestManager(
      RequestSubmitUseCase instance, RequestSubmitUseCase.RequestManager serviceRequestManager) {
    instance.requestManager = serviceRequestManager;
  }

  /**
   * Writes ui only.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.uc.RaiseRequest.ui")
  public static void injectUi(RequestSubmitUseCase instance, RequestSubmitUseCase.RequestUi ui) {
    instance.ui = ui;
  }
}
