/*
 * Fills three fields of a BeneficiaryDetailsActivity from three Dagger providers. injectMembers
 * asks each provider for a value once per call, in a fixed order, and passes it to a static
 * setter. The setters can also be called alone. Each setter writes the field named in its
 * assignment, not the name in its annotation string.
 */
package app.beneficiary;

import com.bridenix.ui.bendetails.BeneficiaryDetailsActivity;
import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.QualifierMetadata;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import app.flow2.FlowState;

import injection.ActivityInjector;

import app.billpayment.callback.ReceiptContracts;

@QualifierMetadata
public final class BeneficiaryDetailsActivityMembersInjector implements MembersInjector<BeneficiaryDetailsActivity> {
  /**
   * Supplies the value for the activity's actionUseCase field. It is read on every injectMembers
   * call.
   */
  public final Provider<UseCase2<FlowState>> triggersProvider;

  /**
   * Supplies the value for the activity's sessionTracker field.
   */
  public final Provider<ActivityInjector> stepListenerProvider;

  /**
   * Supplies the value for the activity's undoHandler field.
   */
  public final Provider<ReceiptContracts.ReceiptPresenter> toggleFavoriteFlowProvider;

  public BeneficiaryDetailsActivityMembersInjector(
      Provider<UseCase2<FlowState>> triggersProvider, Provider<ActivityInjector> stepListenerProvider, Provider<ReceiptContracts.ReceiptPresenter> toggleFavoriteFlowProvider) {
    this.triggersProvider = triggersProvider;
    this.stepListenerProvider = stepListenerProvider;
    this.toggleFavoriteFlowProvider = toggleFavoriteFlowProvider;
  }

  /**
   * Static factory that does the same as the constructor, so generated component code can build
   * the injector without calling new.
   */
  public static MembersInjector<BeneficiaryDetailsActivity> create(
      Provider<UseCase2<FlowState>> triggersProvider, Provider<ActivityInjector> stepListenerProvider, Provider<ReceiptContracts.ReceiptPresenter> toggleFavoriteFlowProvider) {
    return new BeneficiaryDetailsActivityMembersInjector(triggersProvider, stepListenerProvider, toggleFavoriteFlowProvider);
  }

  @Override
  public void injectMembers(BeneficiaryDetailsActivity instance) {
    // get() is called again for every injected activity, so whether two activities share an object
    // depends on the provider's scope.
    injectTriggers(instance, triggersProvider.get());
    injectStepListener(instance, stepListenerProvider.get());
    injectToggleFavoriteFlow(instance, toggleFavoriteFlowProvider.get());
  }

  @InjectedFieldSignature("com.bridenix.ui.bendetails.BeneficiaryDetailsActivity.triggers")
  public static void injectTriggers(BeneficiaryDetailsActivity instance, UseCase2<FlowState> triggers) {
    // Plain field write with no null check; whatever the provider returned, including null, is
    // stored.
    instance.actionUseCase = triggers;
  }

  @InjectedFieldSignature("com.bridenix.ui.bendetails.BeneficiaryDetailsActivity.stepListener")
  public static void injectStepListener(BeneficiaryDetailsActivity instance, ActivityInjector stepListener) {
    instance.sessionTracker = stepListener;
  }

  @InjectedFieldSignature("com.bridenix.ui.bendetails.BeneficiaryDetailsActivity.toggleFavoriteFlow")
  public static void injectToggleFavoriteFlow(BeneficiaryDetailsActivity instance,
      ReceiptContracts.ReceiptPresenter toggleFavoriteFlow) {
    instance.undoHandler = toggleFavoriteFlow;
  }
}
