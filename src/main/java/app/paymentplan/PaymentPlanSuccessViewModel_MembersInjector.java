/*
 * Implements Dagger's MembersInjector for the payment plan view model. It keeps three providers,
 * and on each injectMembers call it takes one value from each and writes them into the instance's
 * repository, flow and useCase fields, in that order.
 */
package app.paymentplan;

import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.flow2.FlowState;
import injection.ActivityInjector;
import app.view.PlanListViews;

@QualifierMetadata
public final class PaymentPlanSuccessViewModel_MembersInjector implements MembersInjector<PaymentPlanSuccessViewModel> {
  public final Provider<ActivityInjector> busProvider;

  public final Provider<PlanListViews.PlanPresenter> factoryProvider;

  public final Provider<UseCase2<FlowState>> useCaseProvider;

  public PaymentPlanSuccessViewModel_MembersInjector(Provider<ActivityInjector> busProvider,
      Provider<PlanListViews.PlanPresenter> factoryProvider,
      Provider<UseCase2<FlowState>> useCaseProvider) {
    this.busProvider = busProvider;
    this.factoryProvider = factoryProvider;
    this.useCaseProvider = useCaseProvider;
  }

  /**
   * Static factory that does the same as the constructor; it stores the providers without calling
   * them.
   */
  public static MembersInjector<PaymentPlanSuccessViewModel> create(
      Provider<ActivityInjector> busProvider, Provider<PlanListViews.PlanPresenter> factoryProvider,
      Provider<UseCase2<FlowState>> useCaseProvider) {
    return new PaymentPlanSuccessViewModel_MembersInjector(busProvider, factoryProvider, useCaseProvider);
  }

  @Override
  public void injectMembers(PaymentPlanSuccessViewModel instance) {
    // Each provider's get runs on every injection, so whether instances are shared depends on the
    // provider's own scope.
    instance.repository = busProvider.get();
    instance.flow = factoryProvider.get();
    injectUseCase(instance, useCaseProvider.get());
  }

  /**
   * Static so that useCase can be set on its own, without the other two fields.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.paymentplan.paymentplansuccess.DfPaymentPlanSuccessViewModel.triggers")
  public static void injectUseCase(PaymentPlanSuccessViewModel instance,
      UseCase2<FlowState> useCase) {
    instance.useCase = useCase;
  }
}
