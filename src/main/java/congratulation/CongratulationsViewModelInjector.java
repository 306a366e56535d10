/*
 * Dagger members injector for CongratulationsViewModel. It holds three providers and fills the
 * view model's base repository, its flow model and its trigger use case. CongratulationsViewModel
 * calls its component's injectCongratulations at the start of onFirstResult, before anything else
 * reads these fields.
 */
package congratulation;

import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import contracts.ActionContracts;
import injection.ActivityInjector;
import app.flow2.FlowState;

@QualifierMetadata
public final class CongratulationsViewModelInjector implements MembersInjector<CongratulationsViewModel> {
  /**
   * Supplies the ActivityInjector that becomes the view model's repository.
   */
  public final Provider<ActivityInjector> analyticsProvider;

  public final Provider<ActionContracts.ApplicationModel> presenterProvider;

  public final Provider<UseCase2<FlowState>> triggersProvider;

  public CongratulationsViewModelInjector(Provider<ActivityInjector> analyticsProvider,
      Provider<ActionContracts.ApplicationModel> presenterProvider, Provider<UseCase2<FlowState>> triggersProvider) {
    this.analyticsProvider = analyticsProvider;
    this.presenterProvider = presenterProvider;
    this.triggersProvider = triggersProvider;
  }

  public static MembersInjector<CongratulationsViewModel> create(
      Provider<ActivityInjector> analyticsProvider, Provider<ActionContracts.ApplicationModel> presenterProvider,
      Provider<UseCase2<FlowState>> triggersProvider) {
    return new CongratulationsViewModelInjector(analyticsProvider, presenterProvider, triggersProvider);
  }

  @Override
  public void injectMembers(CongratulationsViewModel instance) {
    // repository is assigned directly rather than through a static helper. It is set first, so it
    // is ready before dispatch reads it.
    instance.repository = analyticsProvider.get();
    // flow and triggers are each taken fresh from their providers on every injectMembers call.
    injectFlow(instance, presenterProvider.get());
    injectTriggers(instance, triggersProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.congratulation.CongratulationsViewModel.flow")
  public static void injectFlow(CongratulationsViewModel instance, ActionContracts.ApplicationModel flow) {
    instance.flow = flow;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.congratulation.CongratulationsViewModel.triggers")
  public static void injectTriggers(CongratulationsViewModel instance,
      UseCase2<FlowState> triggers) {
    instance.triggers = triggers;
  }
}
