/*
 * Dagger members injector for CreateLead. It holds one Provider per injected field, and
 * injectMembers pulls a value from each and assigns it, including the inherited module and
 * exceptionHandler fields along with ui, validator and productManager. create is a static factory
 * matching the constructor, and the static inject methods set one field each.
 */
package app.usecase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import lib.ibm.uc.BaseUseCase;

@dagger.internal.QualifierMetadata
public final class CreateLeadMembersInjector implements MembersInjector<CreateLead> {
  public final Provider<BaseUseCase.UseCaseModule> actorProvider;

  public final Provider<Thread.UncaughtExceptionHandler> uncaughtHandlerProvider;

  public final Provider<CreateLead.CreateLeadUi> uiProvider;

  /**
   * Supplies the validator that CreateLead.execute calls before createLead.
   */
  public final Provider<CreateLead.CreateLeadValidator> validatorProvider;

  /**
   * Supplies the manager that receives the SR number and the lead request.
   */
  public final Provider<CreateLead.CreateLeadProductManager> productManagerProvider;

  public CreateLeadMembersInjector(
      Provider<BaseUseCase.UseCaseModule> actorProvider,
      Provider<Thread.UncaughtExceptionHandler> uncaughtHandlerProvider,
      Provider<CreateLead.CreateLeadUi> uiProvider,
      Provider<CreateLead.CreateLeadValidator> validatorProvider,
      Provider<CreateLead.CreateLeadProductManager> productManagerProvider) {
    this.actorProvider = actorProvider;
    this.uncaughtHandlerProvider = uncaughtHandlerProvider;
    this.uiProvider = uiProvider;
    this.validatorProvider = validatorProvider;
    this.productManagerProvider = productManagerProvider;
  }

  public static MembersInjector<CreateLead> create(
      Provider<BaseUseCase.UseCaseModule> actorProvider,
      Provider<Thread.UncaughtExceptionHandler> uncaughtHandlerProvider,
      Provider<CreateLead.CreateLeadUi> uiProvider,
      Provider<CreateLead.CreateLeadValidator> validatorProvider,
      Provider<CreateLead.CreateLeadProductManager> productManagerProvider) {
    return new CreateLeadMembersInjector(
        actorProvider, uncaughtHandlerProvider, uiProvider, validatorProvider, productManagerProvider);
  }

  @Override
  public void injectMembers(CreateLead instance) {
    instance.module = actorProvider.get();
    instance.exceptionHandler = uncaughtHandlerProvider.get();
    instance.ui = uiProvider.get();
    instance.validator = validatorProvider.get();
    instance.productManager = productManagerProvider.get();
  }

  /**
   * Sets only ui; module, exceptionHandler and the other actors are left as they are.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.uc.CreateLead.ui")
  public static void injectUi(CreateLead instance, CreateLead.CreateLeadUi ui) {
    instance.ui = ui;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.uc.CreateLead.validator")
  public static void injectValidator(
      CreateLead instance, CreateLead.CreateLeadValidator validator) {
    instance.validator = validator;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.uc.CreateLead.productManager")
  public static void injectProductManager(
      CreateLead instance, CreateLead.CreateLeadProductManager productManager) {
    instance.productManager = productManager;
  }
}
