/*
 * Dagger members injector for TransferRequestSuccessViewModel: injectMembers takes one value from
 * each of three providers and assigns repository, then flow through injectFlow, then triggers
 * through injectTriggers. The static setters let each field be set on its own.
 */
package transfersuccess;

import com.selmelor.dralerel.contract.flow.TransferRequest;
import com.morkim.tectonic.usecase.UseCase2;

import app.flow2.FlowState;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;

@QualifierMetadata
public final class TransferRequestSuccessViewModel_MembersInjector implements MembersInjector<TransferRequestSuccessViewModel> {
  /**
   * Provides the ActivityInjector assigned to the inherited repository field.
   */
  public final Provider<ActivityInjector> dependencyProvider;

  public final Provider<TransferRequest.TransferRequestView> flowProvider;

  /**
   * Provides the use case stored in triggers, which sendTrigger executes.
   */
  public final Provider<UseCase2<FlowState>> triggersProvider;

  public TransferRequestSuccessViewModel_MembersInjector(
      Provider<ActivityInjector> dependencyProvider,
      Provider<TransferRequest.TransferRequestView> flowProvider,
      Provider<UseCase2<FlowState>> triggersProvider) {
    this.dependencyProvider = dependencyProvider;
    this.flowProvider = flowProvider;
    this.triggersProvider = triggersProvider;
  }

  /**
   * Factory equivalent to the constructor; the providers are stored, not called, until
   * injectMembers runs.
   */
  public static MembersInjector<TransferRequestSuccessViewModel> create(
      Provider<ActivityInjector> dependencyProvider,
      Provider<TransferRequest.TransferRequestView> flowProvider,
      Provider<UseCase2<FlowState>> triggersProvider) {
    return new TransferRequestSuccessViewModel_MembersInjector(dependencyProvider, flowProvider, triggersProvider);
  }

  /**
   * Calls get on each provider once per call, so repeated injection may hand over new or shared
   * instances depending on provider scope.
   */
  @Override
  public void injectMembers(TransferRequestSuccessViewModel instance) {
    // Set Parent Dependencies
    instance.repository = dependencyProvider.get();

    // Set Injected Fields
    injectFlow(instance, flowProvider.get());
    injectTriggers(instance, triggersProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.obsavex.transfer.booknow.transfersuccess.TransferRequestSuccessViewModel.flow")
  public static void injectFlow(TransferRequestSuccessViewModel instance,
      TransferRequest.TransferRequestView flow) {
    instance.flow = flow;
  }

  /**
   * Sets only triggers; flow and repository keep their current values.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.obsavex.transfer.booknow.transfersuccess.TransferRequestSuccessViewModel.triggers")
  public static void injectTriggers(TransferRequestSuccessViewModel instance,
      UseCase2<FlowState> triggers) {
    instance.triggers = triggers;
  }
}
