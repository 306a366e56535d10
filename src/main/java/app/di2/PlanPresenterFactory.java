/*
 * Provides PlanListViews.PlanPresenter from PaymentPlanModule.provideSettings, given the
 * PaymentPlanPresenter obtained from its provider on each get(). No instance is cached here. A
 * null from the module causes NullPointerException through checkNotNullFromProvides.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.payment.PaymentPlanPresenter;
import app.view.PlanListViews;

@DaggerGenerated
public final class PlanPresenterFactory implements Factory<PlanListViews.PlanPresenter> {
  public final PaymentPlanModule module;

  public final Provider<PaymentPlanPresenter> paymentPlanPresenterProvider;

  public PlanPresenterFactory(PaymentPlanModule module,
      Provider<PaymentPlanPresenter> paymentPlanPresenterProvider) {
    this.module = module;
    this.paymentPlanPresenterProvider = paymentPlanPresenterProvider;
  }

  @Override
  public PlanListViews.PlanPresenter get() {
    // The PaymentPlanPresenter is fetched per call, so the binding behind the provider decides
    // whether calls share one instance.
    return providePlanPresenter(module, paymentPlanPresenterProvider.get());
  }

  public static PlanPresenterFactory create(PaymentPlanModule module,
      Provider<PaymentPlanPresenter> paymentPlanPresenterProvider) {
    return new PlanPresenterFactory(module, paymentPlanPresenterProvider);
  }

  public static PlanListViews.PlanPresenter providePlanPresenter(PaymentPlanModule instance,
      PaymentPlanPresenter paymentPlanPresenter) {
    // The module method called is provideSettings; it receives the concrete presenter and must
    // return a non-null PlanPresenter.
    return Preconditions.checkNotNullFromProvides(instance.provideSettings(paymentPlanPresenter));
  }
}
