/*
 * Field injector for EmployerDetailsViewModel: injectMembers takes one object from each provider
 * per call, placing the ActivityInjector into the inherited repository field and the
 * ApplicationModel into flow through injectFlow. The static create and injectFlow let a component
 * build the injector or set flow on its own.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;

import contracts.ActionContracts;

@QualifierMetadata
public final class EmployerDetailsViewModelMembersInjector implements MembersInjector<EmployerDetailsViewModel> {
  public final Provider<ActivityInjector> dependencyProvider;

  public final Provider<ActionContracts.ApplicationModel> presenterProvider;

  public EmployerDetailsViewModelMembersInjector(Provider<ActivityInjector> dependencyProvider,
      Provider<ActionContracts.ApplicationModel> presenterProvider) {
    this.dependencyProvider = dependencyProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EmployerDetailsViewModel> create(
      Provider<ActivityInjector> dependencyProvider,
      Provider<ActionContracts.ApplicationModel> presenterProvider) {
    return new EmployerDetailsViewModelMembersInjector(dependencyProvider, presenterProvider);
  }

  @Override
  public void injectMembers(EmployerDetailsViewModel instance) {
    // repository is written before flow; both are plain field assignments.
    instance.repository = dependencyProvider.get();
    injectFlow(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.selfonboarding.EmployerDetailsViewModel.flow")
  public static void injectFlow(EmployerDetailsViewModel instance,
      ActionContracts.ApplicationModel flow) {
    instance.flow = flow;
  }
}
