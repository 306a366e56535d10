/*
 * Fills the injectable fields of a ResetMobileNumber instance from seven Providers captured at
 * construction. injectMembers takes one value from each Provider per call, setting the inherited
 * module and exceptionHandler fields first and then ui, validator, authenticator, registrar and
 * secureDatabase. The five static helpers each assign one field from a value passed in directly,
 * without consulting the Providers.
 */
package app.usecase;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import java.lang.Thread.UncaughtExceptionHandler;

import javax.inject.Provider;

import lib.ibm.uc.BaseUseCase;

@dagger.internal.QualifierMetadata
public final class ResetMobileNumberMembersInjector implements MembersInjector<ResetMobileNumber> {
  public final Provider<BaseUseCase.UseCaseModule> baseDependencyProvider;

  public final Provider<UncaughtExceptionHandler> exceptionHandlerProvider;

  /**
   * The five use-case Providers follow the two base ones in both the constructor and create, so
   * positional callers must keep that order.
   */
  public final Provider<ResetMobileNumber.View2> uiProvider;

  public final Provider<ResetMobileNumber.Validator> validatorProvider;

  public final Provider<ResetMobileNumber.Authenticator> authenticatorProvider;

  public final Provider<ResetMobileNumber.Registrar> registrarProvider;

  /**
   * Supplies the store into which execute saves the chosen phone number.
   */
  public final Provider<ResetMobileNumber.SecureDatabase> secureDatabaseProvider;

  public ResetMobileNumberMembersInjector(
      Provider<BaseUseCase.UseCaseModule> baseDependencyProvider,
      Provider<UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<ResetMobileNumber.View2> uiProvider,
      Provider<ResetMobileNumber.Validator> validatorProvider,
      Provider<ResetMobileNumber.Authenticator> authenticatorProvider,
      Provider<ResetMobileNumber.Registrar> registrarProvider,
      Provider<ResetMobileNumber.SecureDatabase> secureDatabaseProvider) {
    this.baseDependencyProvider = baseDependencyProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.uiProvider = uiProvider;
    this.validatorProvider = validatorProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.registrarProvider = registrarProvider;
    this.secureDatabaseProvider = secureDatabaseProvider;
  }

  public static MembersInjector<ResetMobileNumber> create(
      Provider<BaseUseCase.UseCaseModule> baseDependencyProvider,
      Provider<UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<ResetMobileNumber.View2> uiProvider,
      Provider<ResetMobileNumber.Validator> validatorProvider,
      Provider<ResetMobileNumber.Authenticator> authenticatorProvider,
      Provider<ResetMobileNumber.Registrar> registrarProvider,
      Provider<ResetMobileNumber.SecureDatabase> secureDatabaseProvider) {
    // Equivalent to the constructor, but returned as the MembersInjector interface.
    return new ResetMobileNumberMembersInjector(baseDependencyProvider, exceptionHandlerProvider, uiProvider, validatorProvider, authenticatorProvider, registrarProvider, secureDatabaseProvider);
  }

  @Override
  public void injectMembers(ResetMobileNumber instance) {
    // All seven fields are reassigned on each call, so a second injection replaces every earlier
    // dependency reference.
    instance.module = baseDependencyProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    instance.ui = uiProvider.get();
    instance.validator = validatorProvider.get();
    instance.authenticator = authenticatorProvider.get();
    instance.registrar = registrarProvider.get();
    // phoneNumber is not injected: it keeps whatever value it had before injection and is set only
    // by execute.
    instance.secureDatabase = secureDatabaseProvider.get();
  }

  @InjectedFieldSignature("com.bridenix.uc.ResetMobileNumber.authenticator")
  public static void injectAuthenticator(ResetMobileNumber instance,
      ResetMobileNumber.Authenticator authenticator) {
    instance.authenticator = authenticator;
  }

  @InjectedFieldSignature("com.bridenix.uc.ResetMobileNumber.registrar")
  public static void injectRegistrar(ResetMobileNumber instance,
      ResetMobileNumber.Registrar registrar) {
    instance.registrar = registrar;
  }

  @InjectedFieldSignature("com.bridenix.uc.ResetMobileNumber.secureDatabase")
  public static void injectSecureDatabase(ResetMobileNumber instance,
      ResetMobileNumber.SecureDatabase secureDatabase) {
    // The parameter is raw-typed like the field, so any SecureDatabase implementation is accepted
    // without a type argument.
    instance.secureDatabase = secureDatabase;
  }

  @InjectedFieldSignature("com.bridenix.uc.ResetMobileNumber.ui")
  public static void injectUi(ResetMobileNumber instance, ResetMobileNumber.View2 ui) {
    // Sets only ui; the other six injected fields keep their current values.
    instance.ui = ui;
  }

  @InjectedFieldSignature("com.bridenix.uc.ResetMobileNumber.validator")
  public static void injectValidator(ResetMobileNumber instance, ResetMobileNumber.Validator validator) {
    instance.validator = validator;
  }
}
