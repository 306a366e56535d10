/*
 * Field injector for SecondaryAddressInfoViewModel: injectMembers takes one object from each of
 * its three providers per call and writes them into the inherited repository field, flow and
 * onBoardingManager, in that order.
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
public final class SecondaryAddressInfoViewModelMembersInjector implements MembersInjector<SecondaryAddressInfoViewModel> {
  public final Provider<ActivityInjector> dependencyProvider;

  public final Provider<ActionContracts.ApplicationModel> presenterProvider;

  public final Provider<OnBoardingUseCase.OnBoardingManager> onBoardingManagerProvider;

  public SecondaryAddressInfoViewModelMembersInjector(
      Provider<ActivityInjector> dependencyProvider, Provider<ActionContracts.ApplicationModel> presenterProvider,
      Provider<OnBoardingUseCase.OnBoardingManager> onBoardingManagerProvider) {
    this.dependencyProvider = dependencyProvider;
    this.presenterProvider = presenterProvider;
    this.onBoardingManagerProvider = onBoardingManagerProvider;
  }

  /**
   * Static factory that only wraps the three providers; nothing is fetched until injectMembers
   * runs.
   */
  public static MembersInjector<SecondaryAddressInfoViewModel> create(
      Provider<ActivityInjector> dependencyProvider, Provider<ActionContracts.ApplicationModel> presenterProvider,
      Provider<OnBoardingUseCase.OnBoardingManager> onBoardingManagerProvider) {
    return new SecondaryAddressInfoViewModelMembersInjector(dependencyProvider, presenterProvider, onBoardingManagerProvider);
  }

  @Override
  public void injectMembers(SecondaryAddressInfoViewModel instance) {
    // Each get() call asks its provider for an instance at injection time, so a provider that
    // creates new objects gives every view model its own.
    instance.repository = dependencyProvider.get();
    injectFlow(instance, presenterProvider.get());
    injectOnBoardingManager(instance, onBoardingManagerProvider.get());
  }

  /**
   * Each static setter writes one field, so flow or onBoardingManager can be set without the other
   * providers.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.selfonboarding.SecondaryAddressInfoViewModel.flow")
  public static void injectFlow(SecondaryAddressInfoViewModel instance,
      ActionContracts.ApplicationModel flow) {
    instance.flow = flow;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.selfonboarding.SecondaryAddressInfoViewModel.onBoardingManager")
  public static void injectOnBoardingManager(SecondaryAddressInfoViewModel instance,
      OnBoardingUseCase.OnBoardingManager onBoardingManager) {
    instance.onBoardingManager = onBoardingManager;
  }
}
