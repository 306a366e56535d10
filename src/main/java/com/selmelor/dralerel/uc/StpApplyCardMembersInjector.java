/*
 * Fills an STPApplyCard's base module, exception handler, screen actor and manager from four
 * providers, calling get() on each provider every time injectMembers runs. create only wraps the
 * constructor. Injection must happen before execute dereferences ui and the manager.
 */
package com.selmelor.dralerel.uc;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import lib.ibm.uc.BaseUseCase;

@QualifierMetadata
public final class StpApplyCardMembersInjector implements MembersInjector<STPApplyCard> {
  public final Provider<BaseUseCase.UseCaseModule> baseInjector;

  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandler;

  public final Provider<STPApplyCard.StpApplyCardUi> uiProvider;

  public final Provider<STPApplyCard.StpApplyCardManager> managerProvider;

  public StpApplyCardMembersInjector(
      Provider<BaseUseCase.UseCaseModule> baseInjector,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandler,
      Provider<STPApplyCard.StpApplyCardUi> uiProvider,
      Provider<STPApplyCard.StpApplyCardManager> managerProvider) {
    this.baseInjector = baseInjector;
    this.exceptionHandler = exceptionHandler;
    this.uiProvider = uiProvider;
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<STPApplyCard> create(
      Provider<BaseUseCase.UseCaseModule> baseInjector,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandler,
      Provider<STPApplyCard.StpApplyCardUi> uiProvider,
      Provider<STPApplyCard.StpApplyCardManager> managerProvider) {
    return new StpApplyCardMembersInjector(baseInjector, exceptionHandler, uiProvider, managerProvider);
  }

  @Override
  public void injectMembers(STPApplyCard instance) {
    // module and exceptionHandler belong to the base use case and are set before the two fields
    // STPApplyCard declares.
    instance.module = baseInjector.get();
    instance.exceptionHandler = exceptionHandler.get();
    instance.ui = uiProvider.get();
    instance.stpApplyCardManager = managerProvider.get();
  }

  /**
   * Single-field setter whose annotation string names the manager field it writes; injectUi below
   * does the same for ui.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.uc.STPApplyCard.stpApplyCardManager")
  public static void injectStpApplyCardManager(
      STPApplyCard instance, STPApplyCard.StpApplyCardManager stpApplyCardManager) {
    instance.stpApplyCardManager = stpApplyCardManager;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.uc.STPApplyCard.ui")
  public static void injectUi(STPApplyCard instance, STPApplyCard.StpApplyCardUi ui) {
    instance.ui = ui;
  }
}
