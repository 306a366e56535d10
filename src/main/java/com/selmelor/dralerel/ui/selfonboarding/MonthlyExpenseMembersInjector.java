/*
 * Fills two fields of a MonthlyExpenseViewModel for Dagger. injectMembers reads each provider once
 * per call and assigns the repository directly. The flow model goes through the static injectFlow
 * helper, which can also be called without a provider.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;

import contracts.ActionContracts.ApplicationModel;

@QualifierMetadata
public final class MonthlyExpenseMembersInjector implements MembersInjector<MonthlyExpenseViewModel> {
  public final Provider<ActivityInjector> dependencyProvider;

  public final Provider<ApplicationModel> flowProvider;

  public MonthlyExpenseMembersInjector(Provider<ActivityInjector> dependencyProvider,
      Provider<ApplicationModel> flowProvider) {
    this.dependencyProvider = dependencyProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<MonthlyExpenseViewModel> create(
      Provider<ActivityInjector> dependencyProvider, Provider<ApplicationModel> flowProvider) {
    return new MonthlyExpenseMembersInjector(dependencyProvider, flowProvider);
  }

  @Override
  public void injectMembers(MonthlyExpenseViewModel instance) {
    instance.repository = dependencyProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.selfonboarding.MonthlyExpenseViewModel.flow")
  public static void injectFlow(MonthlyExpenseViewModel instance, ApplicationModel flow) {
    // The ApplicationModel flow is stored in the view model's expenseRepository field, so code in
    // that class reaches the flow under that name.
    instance.expenseRepository = flow;
  }
}
