/*
 * Fills the view and plan manager of an ApplyPaymentPlanUseCase, plus its inherited module and
 * exception handler, implementing dagger.MembersInjector. The providers are stored at construction
 * and read only in injectMembers, one get() per field. The two static setters assign a single
 * actor directly without any provider.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ApplyPaymentPlanUseCase_MembersInjector implements MembersInjector<ApplyPaymentPlanUseCase> {
    /**
     * The two base-class providers lead every parameter list, and their fields are assigned first.
     */
    public final Provider<BaseUseCase.UseCaseModule> moduleProvider;
    public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;
    public final Provider<ApplyPaymentPlanUseCase.PaymentPlanView> paymentPlanViewProvider;
    public final Provider<ApplyPaymentPlanUseCase.PaymentPlanManager> planManagerProvider;

    public ApplyPaymentPlanUseCase_MembersInjector(
            Provider<BaseUseCase.UseCaseModule> moduleProvider,
            Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
            Provider<ApplyPaymentPlanUseCase.PaymentPlanView> paymentPlanViewProvider,
            Provider<ApplyPaymentPlanUseCase.PaymentPlanManager> planManagerProvider) {
        this.moduleProvider = moduleProvider;
        this.exceptionHandlerProvider = exceptionHandlerProvider;
        this.paymentPlanViewProvider = paymentPlanViewProvider;
        this.planManagerProvider = planManagerProvider;
    }

    /**
     * Returns a new injector holding exactly the given providers, typed as the MembersInjector
     * interface.
     */
    public static MembersInjector<ApplyPaymentPlanUseCase> create(
            Provider<BaseUseCase.UseCaseModule> moduleProvider,
            Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
            Provider<ApplyPaymentPlanUseCase.PaymentPlanView> paymentPlanViewProvider,
            Provider<ApplyPaymentPlanUseCase.PaymentPlanManager> planManagerProvider) {
        return new ApplyPaymentPlanUseCase_MembersInjector(
                moduleProvider, exceptionHandlerProvider, paymentPlanViewProvider, planManagerProvider);
    }

    /**
     * Only the two actors have setters; module and exceptionHandler are filled solely by
     * injectMembers.
     */
    public static void setPlanManager(ApplyPaymentPlanUseCase instance, ApplyPaymentPlanUseCase.PaymentPlanManager planManager) {
        instance.planManager = planManager;
    }

    public static void setPaymentPlanView(ApplyPaymentPlanUseCase instance, ApplyPaymentPlanUseCase.PaymentPlanView paymentPlanView) {
        instance.paymentPlanView = paymentPlanView;
    }

    @Override
    public void injectMembers(ApplyPaymentPlanUseCase instance) {
        instance.module = moduleProvider.get();
        instance.exceptionHandler = exceptionHandlerProvider.get();
        instance.paymentPlanView = paymentPlanViewProvider.get();
        instance.planManager = planManagerProvider.get();
    }
}
