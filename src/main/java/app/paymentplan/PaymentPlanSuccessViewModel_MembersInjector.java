package app.paymentplan;

import com.morkim.tectonic.usecase.m_2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;

import javax.inject.Provider;

import app.flow2.FlowState;
import app.inject.ActivityInjector;
import app.view.PlanListViews;

/**
 * Fills the injected fields of PaymentPlanSuccessViewModel from providers. Each injection calls
 * get() on every provider again.
 */
@e_2
public final class PaymentPlanSuccessViewModel_MembersInjector implements MembersInjector<PaymentPlanSuccessViewModel> {
  public final Provider<ActivityInjector> busProvider;

  public final Provider<PlanListViews.PlanPresenter> factoryProvider;

  public final Provider<m_2<FlowState>> useCaseProvider;

  public PaymentPlanSuccessViewModel_MembersInjector(Provider<ActivityInjector> busProvider,
      Provider<PlanListViews.PlanPresenter> factoryProvider,
      Provider<m_2<FlowState>> useCaseProvider) {
    this.busProvider = busProvider;
    this.factoryProvider = factoryProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<PaymentPlanSuccessViewModel> create(
      Provider<ActivityInjector> busProvider, Provider<PlanListViews.PlanPresenter> factoryProvider,
      Provider<m_2<FlowState>> useCaseProvider) {
    return new PaymentPlanSuccessViewModel_MembersInjector(busProvider, factoryProvider, useCaseProvider);
  }

  @Override
  public void injectMembers(PaymentPlanSuccessViewModel instance) {
    instance.repository = busProvider.get();
    instance.presenter = factoryProvider.get();
    injectUseCase(instance, useCaseProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.paymentplan.paymentplansuccess.DfPaymentPlanSuccessViewModel.triggers")
  public static void injectUseCase(PaymentPlanSuccessViewModel instance,
      m_2<FlowState> useCase) {
    instance.useCase = useCase;
  }
}
