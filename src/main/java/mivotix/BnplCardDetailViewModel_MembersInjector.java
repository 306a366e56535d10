/*
 * Dagger members injector for the card detail view model. It keeps a provider for the repository,
 * the triggers use case and the apply flow controller, and each injectMembers call invokes get
 * once on each provider and writes the fields.
 */
package mivotix;

import app.flow2.FlowState;
import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;

import contracts.ViewContracts;

@QualifierMetadata
public final class BnplCardDetailViewModel_MembersInjector implements MembersInjector<BnplCardDetailViewModel> {
  public final Provider<ActivityInjector> repositoryProvider;

  public final Provider<UseCase2<FlowState>> triggersProvider;

  public final Provider<ViewContracts.ApplyCardFlowController> flowProvider;

  public BnplCardDetailViewModel_MembersInjector(
      Provider<ActivityInjector> repositoryProvider,
      Provider<UseCase2<FlowState>> triggersProvider,
      Provider<ViewContracts.ApplyCardFlowController> flowProvider) {
    this.repositoryProvider = repositoryProvider;
    this.triggersProvider = triggersProvider;
    this.flowProvider = flowProvider;
  }

  /**
   * Static factory equivalent to the constructor; providers are stored as given and not resolved
   * until injectMembers.
   */
  public static MembersInjector<BnplCardDetailViewModel> create(
      Provider<ActivityInjector> repositoryProvider,
      Provider<UseCase2<FlowState>> triggersProvider,
      Provider<ViewContracts.ApplyCardFlowController> flowProvider) {
    return new BnplCardDetailViewModel_MembersInjector(repositoryProvider, triggersProvider, flowProvider);
  }

  @Override
  public void injectMembers(BnplCardDetailViewModel instance) {
    // Fields are set in the order repository, triggers, flow; if a provider's get throws, the
    // fields after it stay unset.
    instance.repository = repositoryProvider.get();
    injectTriggers(instance, triggersProvider.get());
    injectFlow(instance, flowProvider.get());
  }

  /**
   * Marks the field this helper writes; the helper can also be called alone to set just flow.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.bnpl.BnplCardDetailViewModel.flow")
  public static void injectFlow(BnplCardDetailViewModel instance, ViewContracts.ApplyCardFlowController flow) {
    instance.flow = flow;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.bnpl.BnplCardDetailViewModel.triggers")
  public static void injectTriggers(BnplCardDetailViewModel instance,
      UseCase2<FlowState> triggers) {
    instance.triggers = triggers;
  }
}
