/*
 * Fills an EmploymentDetailsViewModel's injected fields under Dagger's MembersInjector contract,
 * taking one value from each of three Providers on each injectMembers call. The activity injector
 * is stored in repository, the application model in flow and the onboarding manager in
 * onBoardingManager. The last two are set through static methods that can also be called on their
 * own.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;

import app.usecase2.OnBoardingUseCase;

import contracts.ActionContracts;

@QualifierMetadata
public final class EmploymentDetailsViewModelInjector implements MembersInjector<EmploymentDetailsViewModel> {
  public final Provider<ActivityInjector> dependencyProvider;

  public final Provider<ActionContracts.ApplicationModel> flowProvider;

  public final Provider<OnBoardingUseCase.OnBoardingManager> onBoardingManagerProvider;

  public EmploymentDetailsViewModelInjector(Provider<ActivityInjector> dependencyProvider,
      Provider<ActionContracts.ApplicationModel> flowProvider,
      Provider<OnBoardingUseCase.OnBoardingManager> onBoardingManagerProvider) {
    this.dependencyProvider = dependencyProvider;
    this.flowProvider = flowProvider;
    this.onBoardingManagerProvider = onBoardingManagerProvider;
  }

  public static MembersInjector<EmploymentDetailsViewModel> create(
      Provider<ActivityInjector> dependencyProvider,
      Provider<ActionContracts.ApplicationModel> flowProvider,
      Provider<OnBoardingUseCase.OnBoardingManager> onBoardingManagerProvider) {
    // Holds the providers only; nothing is fetched from them until injectMembers runs.
    return new EmploymentDetailsViewModelInjector(dependencyProvider, flowProvider, onBoardingManagerProvider);
  }

  @Override
  public void injectMembers(EmploymentDetailsViewModel instance) {
    // Each write goes to a separate field, but all three must finish before the view model uses
    // any of them. If a Provider throws, the fields after it stay unset. get() is called on each
    // injection, so any sharing depends on each Provider's scope.
    instance.repository = dependencyProvider.get();
    com.selmelor.dralerel.ui.selfonboarding.EmploymentDetailsViewModelInjector.injectFlow(instance, flowProvider.get());
    com.selmelor.dralerel.ui.selfonboarding.EmploymentDetailsViewModelInjector.injectOnBoardingManager(instance, onBoardingManagerProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.selfonboarding.EmploymentDetailsViewModel.flow")
  public static void injectFlow(EmploymentDetailsViewModel instance,
      ActionContracts.ApplicationModel flow) {
    instance.flow = flow;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.selfonboarding.EmploymentDetailsViewModel.onBoardingManager")
  public static void injectOnBoardingManager(EmploymentDetailsViewModel instance,
      OnBoardingUseCase.OnBoardingManager onBoardingManager) {
    instance.onBoardingManager = onBoardingManager;
  }
}
