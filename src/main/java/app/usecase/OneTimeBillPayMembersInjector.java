package app.usecase;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import java.lang.Thread.UncaughtExceptionHandler;

import javax.inject.Provider;

import lib.ibm.uc.BaseUseCase;

@dagger.internal.QualifierMetadata
public final class OneTimeBillPayMembersInjector implements MembersInjector<OneTimeBillPay> {
  public final Provider<BaseUseCase.UseCaseModule> baseDependencyProvider;

  public final Provider<UncaughtExceptionHandler> exceptionHandlerProvider;

  public final Provider<OneTimeBillPay.View2> uiProvider;

  public final Provider<OneTimeBillPay.Validator> validatorProvider;

  public final Provider<OneTimeBillPay.BillersManager> billersManagerProvider;

  public OneTimeBillPayMembersInjector(Provider<BaseUseCase.UseCaseModule> baseDependencyProvider,
      Provider<UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<OneTimeBillPay.View2> uiProvider, Provider<OneTimeBillPay.Validator> validatorProvider,
      Provider<OneTimeBillPay.BillersManager> billersManagerProvider) {
    this.baseDependencyProvider = baseDependencyProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.uiProvider = uiProvider;
    this.validatorProvider = validatorProvider;
    this.billersManagerProvider = billersManagerProvider;
  }

  public static MembersInjector<OneTimeBillPay> create(
      Provider<BaseUseCase.UseCaseModule> baseDependencyProvider,
      Provider<UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<OneTimeBillPay.View2> uiProvider, Provider<OneTimeBillPay.Validator> validatorProvider,
      Provider<OneTimeBillPay.BillersManager> billersManagerProvider) {
    return new OneTimeBillPayMembersInjector(baseDependencyProvider, exceptionHandlerProvider, uiProvider, validatorProvider, billersManagerProvider);
  }

  /**
   * Gets a value from every provider on each call. The base-class fields module and
   * exceptionHandler are set before the three use-case fields.
   */
  @Override
  public void injectMembers(OneTimeBillPay instance) {
    instance.module = baseDependencyProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    instance.ui = uiProvider.get();
    instance.validator = validatorProvider.get();
    instance.billersManager = billersManagerProvider.get();
  }

  /**
   * Static setters change one field each and never call a provider.
   */
  @InjectedFieldSignature("com.bridenix.uc.OneTimeBillPay.billersManager")
  public static void injectBillersManager(OneTimeBillPay instance,
      OneTimeBillPay.BillersManager billersManager) {
    instance.billersManager = billersManager;
  }

  /**
   * Sets only ui.
   */
  @InjectedFieldSignature("com.bridenix.uc.OneTimeBillPay.ui")
  public static void injectUi(OneTimeBillPay instance, OneTimeBillPay.View2 ui) {
    instance.ui = ui;
  }

  /**
   * Sets only validator. The other fields stay as they were.
   */
  @InjectedFieldSignature("com.bridenix.uc.OneTimeBillPay.validator")
  public static void injectValidator(OneTimeBillPay instance, OneTimeBillPay.Validator validator) {
    instance.validator = validator;
  }
}
