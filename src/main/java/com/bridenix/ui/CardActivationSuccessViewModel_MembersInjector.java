/*
 * Dagger members injector for CardActivationSuccessViewModel: each injectMembers call takes a
 * fresh value from each provider and writes it into the instance's repository and flow fields.
 */
package com.bridenix.ui;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;
import app.view.CardViews;

@QualifierMetadata
public final class CardActivationSuccessViewModel_MembersInjector implements MembersInjector<CardActivationSuccessViewModel> {
  public final Provider<ActivityInjector> dependencyProvider;

  public final Provider<CardViews.CardPresenter> flowProvider;

  public CardActivationSuccessViewModel_MembersInjector(
      Provider<ActivityInjector> dependencyProvider, Provider<CardViews.CardPresenter> flowProvider) {
    this.dependencyProvider = dependencyProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<CardActivationSuccessViewModel> create(
      Provider<ActivityInjector> dependencyProvider, Provider<CardViews.CardPresenter> flowProvider) {
    return new CardActivationSuccessViewModel_MembersInjector(dependencyProvider, flowProvider);
  }

  @Override
  public void injectMembers(CardActivationSuccessViewModel instance) {
    // repository is declared in the base view model, so it is assigned here directly rather than
    // through a static helper.
    instance.repository = dependencyProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  /**
   * Static so a generated component can set flow without an injector instance.
   */
  @InjectedFieldSignature("com.bridenix.ui.CardActivationSuccessViewModel.flow")
  public static void injectFlow(CardActivationSuccessViewModel instance, CardViews.CardPresenter flow) {
    instance.flow = flow;
  }
}
