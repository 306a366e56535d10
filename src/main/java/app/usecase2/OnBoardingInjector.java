/*
 * Fills the dependency fields of an OnBoardingUseCase from five javax.inject Providers and
 * implements dagger's MembersInjector for it. The constructor and the static create factory only
 * store the providers. Each injectMembers call asks every provider for one value and writes it
 * into the use case's module, exceptionHandler, ui, onBoardingManager and updateManager fields.
 * The three static setters write ui, onBoardingManager or updateManager directly from a value the
 * caller already holds.
 */
package app.usecase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import lib.ibm.uc.BaseUseCase;

@dagger.internal.QualifierMetadata
public final class OnBoardingInjector implements MembersInjector<OnBoardingUseCase> {
  /**
   * Feeds the module field, which OnBoardingUseCase inherits and does not declare.
   */
  public final Provider<BaseUseCase.UseCaseModule> baseDependency;

  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandler;

  public final Provider<OnBoardingUseCase.OnBoardingUi> ui;

  public final Provider<OnBoardingUseCase.OnBoardingManager> onBoardingManager;

  /**
   * Feeds updateManager, the actor whose setPassword call opens the onboarding run.
   */
  public final Provider<OnBoardingUseCase.OnBoardingUpdateManager> updateManager;

  public OnBoardingInjector(
      Provider<BaseUseCase.UseCaseModule> baseDependencyProvider, 
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider, 
      Provider<OnBoardingUseCase.OnBoardingUi> uiProvider, 
      Provider<OnBoardingUseCase.OnBoardingManager> onBoardingManagerProvider, 
      Provider<OnBoardingUseCase.OnBoardingUpdateManager> updateManagerProvider) {  
    this.baseDependency = baseDependencyProvider;
    this.exceptionHandler = exceptionHandlerProvider;
    this.ui = uiProvider;
    this.onBoardingManager = onBoardingManagerProvider;
    this.updateManager = updateManagerProvider;
  }

  /**
   * Has the same effect as the constructor but exposes only the MembersInjector type.
   */
  public static MembersInjector<OnBoardingUseCase> create(
      Provider<BaseUseCase.UseCaseModule> baseDependencyProvider, 
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider, 
      Provider<OnBoardingUseCase.OnBoardingUi> uiProvider, 
      Provider<OnBoardingUseCase.OnBoardingManager> onBoardingManagerProvider, 
      Provider<OnBoardingUseCase.OnBoardingUpdateManager> updateManagerProvider) {  
    return new OnBoardingInjector(baseDependencyProvider, exceptionHandlerProvider, uiProvider, onBoardingManagerProvider, updateManagerProvider);
  }

  @Override
  public void injectMembers(OnBoardingUseCase instance) {  
    // Each provider's get() is called once per injection, in this order, so every field is
    // replaced on every call.
    instance.module = baseDependency.get();
    instance.exceptionHandler = exceptionHandler.get();
    instance.ui = ui.get();
    instance.onBoardingManager = onBoardingManager.get();
    instance.updateManager = updateManager.get();
  }

  /**
   * There are no setters for module and exceptionHandler; here those two fields are filled only by
   * injectMembers.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.uc.OnBoarding.onBoardingManager")
  public static void setOnBoardingManager(
      OnBoardingUseCase instance, OnBoardingUseCase.OnBoardingManager onBoardingManager) {  
    instance.onBoardingManager = onBoardingManager;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.uc.OnBoarding.ui")
  public static void setUi(OnBoardingUseCase instance, OnBoardingUseCase.OnBoardingUi ui) {  
    instance.ui = ui;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.uc.OnBoarding.updateManager")
  public static void setUpdateManager(
      OnBoardingUseCase instance, OnBoardingUseCase.OnBoardingUpdateManager updateManager) {  
    instance.updateManager = updateManager;
  }
}
