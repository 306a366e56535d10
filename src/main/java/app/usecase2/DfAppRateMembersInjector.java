/*
 * Dagger members injector for DfAppRate, holding four providers: two for the inherited module and
 * exceptionHandler fields and one each for ui and appRateManager. injectMembers assigns all four
 * from their providers, create mirrors the constructor, and the static inject methods set a single
 * field.
 */
package app.usecase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import lib.ibm.uc.BaseUseCase;

@dagger.internal.QualifierMetadata
public final class DfAppRateMembersInjector implements MembersInjector<DfAppRate> {
  public final Provider<BaseUseCase.UseCaseModule> actorProvider;

  public final Provider<Thread.UncaughtExceptionHandler> uncaughtHandlerProvider;

  public final Provider<DfAppRate.DfAppRateUi> uiProvider;

  /**
   * Supplies appRateManager, which DfAppRate registers through collectActions.
   */
  public final Provider<DfAppRate.DfAppRateManager> appRateManagerProvider;

  public DfAppRateMembersInjector(
      Provider<BaseUseCase.UseCaseModule> actorProvider,
      Provider<Thread.UncaughtExceptionHandler> uncaughtHandlerProvider,
      Provider<DfAppRate.DfAppRateUi> uiProvider,
      Provider<DfAppRate.DfAppRateManager> appRateManagerProvider) {
    this.actorProvider = actorProvider;
    this.uncaughtHandlerProvider = uncaughtHandlerProvider;
    this.uiProvider = uiProvider;
    this.appRateManagerProvider = appRateManagerProvider;
  }

  public static MembersInjector<DfAppRate> create(
      Provider<BaseUseCase.UseCaseModule> actorProvider,
      Provider<Thread.UncaughtExceptionHandler> uncaughtHandlerProvider,
      Provider<DfAppRate.DfAppRateUi> uiProvider,
      Provider<DfAppRate.DfAppRateManager> appRateManagerProvider) {
    return new DfAppRateMembersInjector(
        actorProvider, uncaughtHandlerProvider, uiProvider, appRateManagerProvider);
  }

  @Override
  public void injectMembers(DfAppRate instance) {
    instance.module = actorProvider.get();
    instance.exceptionHandler = uncaughtHandlerProvider.get();
    instance.ui = uiProvider.get();
    instance.appRateManager = appRateManagerProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.uc.DfAppRateUC.ui")
  public static void injectUi(DfAppRate instance, DfAppRate.DfAppRateUi ui) {
    instance.ui = ui;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.uc.DfAppRateUC.appRateManager")
  public static void injectAppRateManager(
      DfAppRate instance, DfAppRate.DfAppRateManager appRateManager) {
    instance.appRateManager = appRateManager;
  }
}
