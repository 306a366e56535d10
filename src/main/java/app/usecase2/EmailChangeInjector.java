/*
 * Fills the dependency fields of an EmailChangeUseCase from six javax.inject Providers and
 * implements dagger's MembersInjector for it. The providers are handed over once, through the
 * constructor or the static create factory, and kept in final fields. Each injectMembers call then
 * asks every provider for a value and writes it into the matching field of the use case it is
 * given. The four static setters each write a single field from a value the caller already holds,
 * without touching any provider.
 */
package app.usecase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import lib.ibm.uc.BaseUseCase;

@dagger.internal.QualifierMetadata
public final class EmailChangeInjector implements MembersInjector<EmailChangeUseCase> {
  /**
   * Feeds the use case's module field, which EmailChangeUseCase does not declare itself and so
   * inherits from its superclass chain.
   */
  public final Provider<BaseUseCase.UseCaseModule> baseDependency;

  /**
   * Feeds the inherited exceptionHandler field in the same way as the module provider above.
   */
  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandler;

  public final Provider<EmailChangeUseCase.EmailChangeUi> ui;

  public final Provider<EmailChangeUseCase.EmailChangeValidator> validator;

  public final Provider<EmailChangeUseCase.EmailChangeRegistrar> registrar;

  public final Provider<EmailChangeUseCase.EmailChangeAuthenticator> authenticator;

  /**
   * Only stores the six providers; no provider is asked for a value until injectMembers runs.
   */
  public EmailChangeInjector(
      Provider<BaseUseCase.UseCaseModule> baseDependencyProvider, 
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider, 
      Provider<EmailChangeUseCase.EmailChangeUi> uiProvider, 
      Provider<EmailChangeUseCase.EmailChangeValidator> validatorProvider, 
      Provider<EmailChangeUseCase.EmailChangeRegistrar> registrarProvider, 
      Provider<EmailChangeUseCase.EmailChangeAuthenticator> authenticatorProvider) {  
    this.baseDependency = baseDependencyProvider;
    this.exceptionHandler = exceptionHandlerProvider;
    this.ui = uiProvider;
    this.validator = validatorProvider;
    this.registrar = registrarProvider;
    this.authenticator = authenticatorProvider;
  }

  /**
   * Has the same effect as the constructor; the declared return type lets callers hold only a
   * MembersInjector and not the concrete class.
   */
  public static MembersInjector<EmailChangeUseCase> create(
      Provider<BaseUseCase.UseCaseModule> baseDependencyProvider, 
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider, 
      Provider<EmailChangeUseCase.EmailChangeUi> uiProvider, 
      Provider<EmailChangeUseCase.EmailChangeValidator> validatorProvider, 
      Provider<EmailChangeUseCase.EmailChangeRegistrar> registrarProvider, 
      Provider<EmailChangeUseCase.EmailChangeAuthenticator> authenticatorProvider) {  
    return new EmailChangeInjector(baseDependencyProvider, exceptionHandlerProvider, uiProvider, validatorProvider, registrarProvider, authenticatorProvider);
  }

  @Override
  public void injectMembers(EmailChangeUseCase instance) {  
    // Each provider's get() is called once per injection, in this fixed order. A provider that
    // builds a new object on every call therefore gives each injected use case its own instance.
    instance.module = baseDependency.get();
    instance.exceptionHandler = exceptionHandler.get();
    instance.ui = ui.get();
    instance.validator = validator.get();
    instance.registrar = registrar.get();
    instance.authenticator = authenticator.get();
  }

  /**
   * Setters exist only for authenticator, registrar, ui and validator; within this class, module
   * and exceptionHandler are set only through injectMembers.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.uc.EmailChange.authenticator")
  public static void setAuthenticator(
      EmailChangeUseCase instance, EmailChangeUseCase.EmailChangeAuthenticator authenticator) {  
    instance.authenticator = authenticator;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.uc.EmailChange.registrar")
  public static void setRegistrar(
      EmailChangeUseCase instance, EmailChangeUseCase.EmailChangeRegistrar registrar) {  
    instance.registrar = registrar;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.uc.EmailChange.ui")
  public static void setUi(EmailChangeUseCase instance, EmailChangeUseCase.EmailChangeUi ui) {  
    instance.ui = ui;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.uc.EmailChange.validator")
  public static void setValidator(
      EmailChangeUseCase instance, EmailChangeUseCase.EmailChangeValidator validator) {  
    instance.validator = validator;
  }
}
