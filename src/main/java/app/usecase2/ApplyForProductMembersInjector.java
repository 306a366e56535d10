/*
 * Dagger members injector for ApplyForProduct. It keeps one Provider per injected field, and
 * injectMembers pulls a value from each and writes it straight into the instance. That covers the
 * base-class fields module and exceptionHandler as well as ui, validator and productManager.
 * create is a static factory with the same arguments as the constructor, and the three static
 * inject methods each set a single field for callers that inject fields one at a time.
 */
package app.usecase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import lib.ibm.uc.BaseUseCase;

@dagger.internal.QualifierMetadata
public final class ApplyForProductMembersInjector implements MembersInjector<ApplyForProduct> {
  public final Provider<BaseUseCase.UseCaseModule> actorProvider;

  public final Provider<Thread.UncaughtExceptionHandler> uncaughtHandlerProvider;

  public final Provider<ApplyForProduct.ApplyForProductUi> uiProvider;

  public final Provider<ApplyForProduct.ProductValidator> validatorProvider;

  public final Provider<ApplyForProduct.ProductManager> productManagerProvider;

  public ApplyForProductMembersInjector(
      Provider<BaseUseCase.UseCaseModule> actorProvider,
      Provider<Thread.UncaughtExceptionHandler> uncaughtHandlerProvider,
      Provider<ApplyForProduct.ApplyForProductUi> uiProvider,
      Provider<ApplyForProduct.ProductValidator> validatorProvider,
      Provider<ApplyForProduct.ProductManager> productManagerProvider) {
    this.actorProvider = actorProvider;
    this.uncaughtHandlerProvider = uncaughtHandlerProvider;
    this.uiProvider = uiProvider;
    this.validatorProvider = validatorProvider;
    this.productManagerProvider = productManagerProvider;
  }

  public static MembersInjector<ApplyForProduct> create(
      Provider<BaseUseCase.UseCaseModule> actorProvider,
      Provider<Thread.UncaughtExceptionHandler> uncaughtHandlerProvider,
      Provider<ApplyForProduct.ApplyForProductUi> uiProvider,
      Provider<ApplyForProduct.ProductValidator> validatorProvider,
      Provider<ApplyForProduct.ProductManager> productManagerProvider) {
    return new ApplyForProductMembersInjector(
        actorProvider, uncaughtHandlerProvider, uiProvider, validatorProvider, productManagerProvider);
  }

  @Override
  public void injectMembers(ApplyForProduct instance) {
    // module and exceptionHandler are not declared in ApplyForProduct itself; they are inherited
    // fields, written directly here.
    instance.module = actorProvider.get();
    instance.exceptionHandler = uncaughtHandlerProvider.get();
    instance.ui = uiProvider.get();
    instance.validator = validatorProvider.get();
    instance.productManager = productManagerProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.uc.ApplyForProduct.ui")
  public static void injectUi(
      ApplyForProduct instance, ApplyForProduct.ApplyForProductUi ui) {
    instance.ui = ui;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.uc.ApplyForProduct.validator")
  public static void injectValidator(
      ApplyForProduct instance, ApplyForProduct.ProductValidator validator) {
    instance.validator = validator;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.uc.ApplyForProduct.productManager")
  public static void injectProductManager(
      ApplyForProduct instance, ApplyForProduct.ProductManager productManager) {
    instance.productManager = productManager;
  }
}
