/*
 * Dagger members injector for RequestService that keeps five providers and, in injectMembers,
 * writes module, exceptionHandler, ui, validator and serviceRequestManager into the instance from
 * them. The three static inject methods each set one of the use case's own fields without reading
 * any provider.
 */
package app.usecase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import lib.ibm.uc.BaseUseCase;

@dagger.internal.QualifierMetadata
public final class RequestServiceMembersInjector implements MembersInjector<RequestService> {
  /**
   * module and exceptionHandler are fields of the base use case type; they have no static setters
   * here and are filled only by injectMembers.
   */
  public final Provider<BaseUseCase.UseCaseModule> baseDependencyProvider;

  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;

  public final Provider<RequestService.RequestServiceUi> uiProvider;

  public final Provider<RequestService.RequestValidator> validatorProvider;

  public final Provider<RequestService.ServiceRequestManager> serviceRequestManagerProvider;

  /**
   * Stores providers without calling them, so nothing is resolved until injectMembers runs.
   */
  public RequestServiceMembersInjector(
      Provider<BaseUseCase.UseCaseModule> baseDependencyProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<RequestService.RequestServiceUi> uiProvider,
      Provider<RequestService.RequestValidator> validatorProvider,
      Provider<RequestService.ServiceRequestManager> serviceRequestManagerProvider) {
    this.baseDependencyProvider = baseDependencyProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.uiProvider = uiProvider;
    this.validatorProvider = validatorProvider;
    this.serviceRequestManagerProvider = serviceRequestManagerProvider;
  }

  /**
   * Static factory that adds nothing beyond the constructor; both give an injector bound to the
   * same five providers.
   */
  public static MembersInjector<RequestService> create(
      Provider<BaseUseCase.UseCaseModule> baseDependencyProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<RequestService.RequestServiceUi> uiProvider,
      Provider<RequestService.RequestValidator> validatorProvider,
      Provider<RequestService.ServiceRequestManager> serviceRequestManagerProvider) {
    return new RequestServiceMembersInjector(
        baseDependencyProvider,
        exceptionHandlerProvider,
        uiProvider,
        validatorProvider,
        serviceRequestManagerProvider);
  }

  /**
   * Each provider is read in this order on every call; if a get() throws, the fields after it keep
   * their previous values while the earlier ones are already replaced.
   */
  @Override
  public void injectMembers(RequestService instance) {
    instance.module = baseDependencyProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    instance.ui = uiProvider.get();
    instance.validator = validatorProvider.get();
    instance.serviceRequestManager = serviceRequestManagerProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.uc.RequestService.serviceRequestManager")
  public static void injectServiceRequestManager(
      RequestService instance, RequestService.ServiceRequestManager serviceRequestManager) {
    instance.serviceRequestManager = serviceRequestManager;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.uc.RequestService.ui")
  public static void injectUi(RequestService instance, RequestService.RequestServiceUi ui) {
    instance.ui = ui;
  }

  /**
   * Sets validator alone; ui and serviceRequestManager have matching setters above.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.uc.RequestService.validator")
  public static void injectValidator(RequestService instance, RequestService.RequestValidator validator) {
    instance.validator = validator;
  }
}
