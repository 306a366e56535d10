/*
 * Fills the injected fields of TransferBeneficiariesViewModel from Dagger providers. create or the
 * constructor stores one provider per field, and injectMembers asks each provider for a value and
 * writes it into the instance; injectActions sets only the actions field.
 */
package com.bridenix.ui.transfer;

import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import app.billpayment.callback.ReceiptContracts;
import app.billpayment.callback.TransferContracts;
import app.flow2.FlowState;

import javax.inject.Provider;

import injection.ActivityInjector;

@DaggerGenerated
public final class TransferBeneficiariesViewModel_MembersInjector implements MembersInjector<TransferBeneficiariesViewModel> {
  /**
   * Provider names do not match the fields they fill: dispatcherProvider goes to repository,
   * useCaseProvider to triggers, dataProvider to deleteFlow and repositoryProvider to
   * toggleFavoriteFlow.
   */
  public final Provider<ActivityInjector> dispatcherProvider;

  public final Provider<UseCase2<FlowState>> useCaseProvider;

  public final Provider<TransferContracts.TransferPresenter> dataProvider;

  public final Provider<ReceiptContracts.ReceiptPresenter> repositoryProvider;

  public final Provider<TransferBeneficiariesViewModel.TransferActions> actionsProvider;

  public TransferBeneficiariesViewModel_MembersInjector(
      Provider<ActivityInjector> dispatcherProvider,
      Provider<UseCase2<FlowState>> useCaseProvider,
      Provider<TransferContracts.TransferPresenter> dataProvider,
      Provider<ReceiptContracts.ReceiptPresenter> repositoryProvider,
      Provider<TransferBeneficiariesViewModel.TransferActions> actionsProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.useCaseProvider = useCaseProvider;
    this.dataProvider = dataProvider;
    this.repositoryProvider = repositoryProvider;
    this.actionsProvider = actionsProvider;
  }

  public static MembersInjector<TransferBeneficiariesViewModel> create(
      Provider<ActivityInjector> dispatcherProvider,
      Provider<UseCase2<FlowState>> useCaseProvider,
      Provider<TransferContracts.TransferPresenter> dataProvider,
      Provider<ReceiptContracts.ReceiptPresenter> repositoryProvider,
      Provider<TransferBeneficiariesViewModel.TransferActions> actionsProvider) {
    return new TransferBeneficiariesViewModel_MembersInjector(dispatcherProvider, useCaseProvider, dataProvider, repositoryProvider, actionsProvider);
  }

  @Override
  public void injectMembers(TransferBeneficiariesViewModel instance) {
    // get is called on every injection, so whether instances are shared is decided by each
    // provider's scope, not here.
    instance.repository = dispatcherProvider.get();
    instance.triggers = useCaseProvider.get();
    instance.deleteFlow = dataProvider.get();
    instance.toggleFavoriteFlow = repositoryProvider.get();
    // Each field is simply overwritten, so a second injection replaces every earlier value.
    instance.actions = actionsProvider.get();
  }

  /**
   * Names the injected field so Dagger can match this method to it; it writes only actions and
   * leaves the other four fields as they are.
   */
  @InjectedFieldSignature("com.bridenix.ui.transfer.TransferBeneficiariesViewModel.actions")
  public static void injectActions(TransferBeneficiariesViewModel instance,
      TransferBeneficiariesViewModel.TransferActions actions) {
    instance.actions = actions;
  }
}
