/*
 * Dagger members injector for the payment plan success view model: it keeps providers for the
 * repository and the plan presenter and, in injectMembers, assigns a fresh get() from each to the
 * instance's fields.
 */
package app.paymentplan.success;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;
import app.view.PlanListViews;

@QualifierMetadata
public final class PaymentPlanSuccessViewModelInjector implements MembersInjector<PaymentPlanSuccessViewModel> {
    public final Provider<ActivityInjector> repositoryProvider;
    public final Provider<PlanListViews.PlanPresenter> flowProvider;

    public PaymentPlanSuccessViewModelInjector(
            Provider<ActivityInjector> repositoryProvider, Provider<PlanListViews.PlanPresenter> flowProvider) {
        this.repositoryProvider = repositoryProvider;
        this.flowProvider = flowProvider;
    }

    /**
     * Static factory equivalent to calling the constructor.
     */
    public static MembersInjector<PaymentPlanSuccessViewModel> create(
            Provider<ActivityInjector> repositoryProvider, Provider<PlanListViews.PlanPresenter> flowProvider) {
        return new PaymentPlanSuccessViewModelInjector(repositoryProvider, flowProvider);
    }

    @Override
    public void injectMembers(PaymentPlanSuccessViewModel instance) {
        // Both fields are overwritten every time injectMembers runs, and each provider is asked
        // again rather than its value kept.
        instance.repository = repositoryProvider.get();
        instance.flow = flowProvider.get();
    }

    /**
     * Sets only the flow field, leaving repository untouched.
     */
    @InjectedFieldSignature("com.bridenix.ui.paymentplan.paymentplansuccess.PaymentPlanSuccessViewModel.flow")
    public static void injectFlow(PaymentPlanSuccessViewModel instance, PlanListViews.PlanPresenter flow) {
        instance.flow = flow;
    }
}
