/*
 * Dagger members injector for ChangeMobileNumberViewModel, holding one provider for the
 * ActivityInjector and one for the AccountPresenter. injectMembers asks each provider for a value
 * on every call and writes them to the view model's repository and flow fields, while injectFlow
 * sets flow alone from a presenter the caller already holds. create is a static factory that only
 * calls the constructor.
 */
package com.selmelor.dralerel.ui;

import app.dralerel.callbacks.AccountContracts;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;

@QualifierMetadata
public final class ChangeMobileNumberViewModelInjector implements MembersInjector<ChangeMobileNumberViewModel> {
  public final Provider<ActivityInjector> activityInjector;

  public final Provider<AccountContracts.AccountPresenter> presenter;

  public ChangeMobileNumberViewModelInjector(Provider<ActivityInjector> activityInjector,
      Provider<AccountContracts.AccountPresenter> presenter) {
    this.activityInjector = activityInjector;
    this.presenter = presenter;
  }

  public static MembersInjector<ChangeMobileNumberViewModel> create(
      Provider<ActivityInjector> activityInjector,
      Provider<AccountContracts.AccountPresenter> presenter) {
    return new ChangeMobileNumberViewModelInjector(activityInjector, presenter);
  }

  /**
   * Each provider's get runs once per injection, so whether instances are shared between view
   * models depends on how the providers are scoped.
   */
  @Override
  public void injectMembers(ChangeMobileNumberViewModel instance) {
    instance.repository = activityInjector.get();
    instance.flow = presenter.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.ChangeMobileNumberViewModel.flow")
  public static void injectFlow(ChangeMobileNumberViewModel instance,
      AccountContracts.AccountPresenter presenter) {
    instance.flow = presenter;
  }
}
