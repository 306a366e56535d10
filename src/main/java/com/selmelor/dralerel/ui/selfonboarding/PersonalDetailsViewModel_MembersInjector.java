/*
 * Supplies the two dependencies of PersonalDetailsViewModel. The constructor and create only store
 * the providers. injectMembers asks each provider for a value at injection time, first assigning
 * the session value to the repository field and then the flow value through injectFlow.
 * PersonalDetailsViewModel.onFirstResult triggers this injection before it dispatches, and
 * cancelPending relies on flow being set by it.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import contracts.ActionContracts;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import injection.ActivityInjector;

import javax.inject.Provider;

@QualifierMetadata
public final class PersonalDetailsViewModel_MembersInjector implements MembersInjector<PersonalDetailsViewModel> {
  public final Provider<ActivityInjector> sessionProvider;

  public final Provider<ActionContracts.ApplicationModel> flowProvider;

  public PersonalDetailsViewModel_MembersInjector(Provider<ActivityInjector> sessionProvider,
      Provider<ActionContracts.ApplicationModel> flowProvider) {
    this.sessionProvider = sessionProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<PersonalDetailsViewModel> create(
      Provider<ActivityInjector> sessionProvider, Provider<ActionContracts.ApplicationModel> flowProvider) {
    return new PersonalDetailsViewModel_MembersInjector(sessionProvider, flowProvider);
  }

  @Override
  public void injectMembers(PersonalDetailsViewModel instance) {
    instance.repository = sessionProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.selfonboarding.PersonalDetailsViewModel.flow")
  public static void injectFlow(PersonalDetailsViewModel instance,
      ActionContracts.ApplicationModel flow) {
    instance.flow = flow;
  }
}
