/*
 * Fills the injected fields of BaseBeneficiariesViewModel through Dagger's MembersInjector
 * contract. The four providers are passed once to the constructor or to create. Each injectMembers
 * call takes one value from every provider and assigns it, including the repository field
 * inherited from the base view model. The static inject methods each set one field for callers
 * that already hold the value. Injection has to finish before methods such as triggerRefresh,
 * finishRefresh or confirmDelete run, because they dereference these fields.
 */
package com.bridenix.ui.basebeneficiaries;

import app.billpayment.callback.ReceiptContracts;
import app.billpayment.callback.TransferContracts;
import injection.ActivityInjector;
import app.flow2.FlowState;

import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;

@QualifierMetadata
public final class BaseBeneficiariesViewModel_MembersInjector<B extends Beneficiary> implements MembersInjector<BaseBeneficiariesViewModel<B>> {
  /**
   * Supplies the repository field declared in BaseViewModel, which is typed as ActivityInjector.
   */
  public final Provider<ActivityInjector> baseProvider;

  public final Provider<UseCase2<FlowState>> triggersProvider;

  public final Provider<TransferContracts.TransferPresenter> deleteFlowProvider;

  public final Provider<ReceiptContracts.ReceiptPresenter> toggleFavoriteFlowProvider;

  public BaseBeneficiariesViewModel_MembersInjector(Provider<ActivityInjector> baseProvider,
      Provider<UseCase2<FlowState>> triggersProvider,
      Provider<TransferContracts.TransferPresenter> deleteFlowProvider,
      Provider<ReceiptContracts.ReceiptPresenter> toggleFavoriteFlowProvider) {
    this.baseProvider = baseProvider;
    this.triggersProvider = triggersProvider;
    this.deleteFlowProvider = deleteFlowProvider;
    this.toggleFavoriteFlowProvider = toggleFavoriteFlowProvider;
  }

  public static <B extends Beneficiary> MembersInjector<BaseBeneficiariesViewModel<B>> create(
      Provider<ActivityInjector> baseProvider, Provider<UseCase2<FlowState>> triggersProvider,
      Provider<TransferContracts.TransferPresenter> deleteFlowProvider,
      Provider<ReceiptContracts.ReceiptPresenter> toggleFavoriteFlowProvider) {
    return new BaseBeneficiariesViewModel_MembersInjector<B>(baseProvider, triggersProvider, deleteFlowProvider, toggleFavoriteFlowProvider);
  }

  @Override
  public void injectMembers(BaseBeneficiariesViewModel<B> instance) {
    // get() is called once on each provider per injectMembers call, in the order the constructor
    // takes the providers.
    instance.repository = baseProvider.get();
    instance.triggers = triggersProvider.get();
    instance.deleteFlow = deleteFlowProvider.get();
    instance.toggleFavoriteFlow = toggleFavoriteFlowProvider.get();
  }

  /**
   * The annotation names, in fully qualified form, the field this method sets.
   */
  @InjectedFieldSignature("com.bridenix.ui.basebeneficiaries.BaseBeneficiariesViewModel.deleteFlow")
  public static <B extends Beneficiary> void injectDeleteFlow(
      BaseBeneficiariesViewModel<B> instance, TransferContracts.TransferPresenter deleteFlow) {
    instance.deleteFlow = deleteFlow;
  }

  @InjectedFieldSignature("com.bridenix.ui.basebeneficiaries.BaseBeneficiariesViewModel.toggleFavoriteFlow")
  public static <B extends Beneficiary> void injectToggleFavoriteFlow(
      BaseBeneficiariesViewModel<B> instance, ReceiptContracts.ReceiptPresenter toggleFavoriteFlow) {
    instance.toggleFavoriteFlow = toggleFavoriteFlow;
  }

  @InjectedFieldSignature("com.bridenix.ui.basebeneficiaries.BaseBeneficiariesViewModel.triggers")
  public static <B extends Beneficiary> void injectTriggers(BaseBeneficiariesViewModel<B> instance,
      UseCase2<FlowState> triggers) {
    instance.triggers = triggers;
  }
}
