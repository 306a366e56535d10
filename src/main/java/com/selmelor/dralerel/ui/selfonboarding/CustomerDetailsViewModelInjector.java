/*
 * Fills a CustomerDetailsViewModel's dependencies under Dagger's MembersInjector contract. Each
 * injectMembers call takes one value from each of the three Providers and writes it into the view
 * model. The activity injector goes to repository, the application model to presenter, and the
 * onboarding manager to injectedFactory. The last two writes go through static methods that can
 * also be called on their own.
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
public final class CustomerDetailsViewModelInjector implements MembersInjector<CustomerDetailsViewModel> {
  public final Provider<ActivityInjector> dependencyProvider;

  public final Provider<ActionContracts.ApplicationModel> flowProvider;

  public final Provider<OnBoardingUseCase.OnBoardingManager> onBoardingManagerProvider;

  public CustomerDetailsViewModelInjector(Provider<ActivityInjector> dependencyProvider,
      Provider<ActionContracts.ApplicationModel> flowProvider,
      Provider<OnBoardingUseCase.OnBoardingManager> onBoardingManagerProvider) {
    this.dependencyProvider = dependencyProvider;
    this.flowProvider = flowProvider;
    this.onBoardingManagerProvider = onBoardingManagerProvider;
  }

  public static MembersInjector<CustomerDetailsViewModel> create(
      Provider<ActivityInjector> dependencyProvider,
      Provider<ActionContracts.ApplicationModel> flowProvider,
      Provider<OnBoardingUseCase.OnBoardingManager> onBoardingManagerProvider) {
    // Only wraps the providers; no value is requested until injectMembers runs.
    return new CustomerDetailsViewModelInjector(dependencyProvider, flowProvider, onBoardingManagerProvider);
  }

  @Override
  public void injectMembers(CustomerDetailsViewModel instance) {
    // get() is called on every injection, so whether view models share instances depends on how
    // each Provider is scoped. If a Provider throws, the fields after it stay unset.
    instance.repository = dependencyProvider.get();
    com.selmelor.dralerel.ui.selfonboarding.CustomerDetailsViewModelInjector.injectFlow(instance, flowProvider.get());
    com.selmelor.dralerel.ui.selfonboarding.CustomerDetailsViewModelInjector.injectOnBoardingManager(instance, onBoardingManagerProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.selfonboarding.CustomerDetailsViewModel.flow")
  public static void injectFlow(CustomerDetailsViewModel instance,
      ActionContracts.ApplicationModel flow) {
    instance.presenter = flow;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.selfonboarding.CustomerDetailsViewModel.onBoardingManager")
  public static void injectOnBoardingManager(CustomerDetailsViewModel instance,
      OnBoardingUseCase.OnBoardingManager onBoardingManager) {
    instance.injectedFactory = onBoardingManager;
  }
}
