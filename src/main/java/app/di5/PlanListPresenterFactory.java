/*
 * Supplies PlanListViews.PlanPresenter by calling provideConfig() on the PaymentPlanModule given
 * at creation. create() and the constructor are equivalent; get() defers to the static
 * providePlanListPresenter, which throws NullPointerException if the module returns null.
 */
package app.di5;

import app.view.PlanListViews;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class PlanListPresenterFactory implements Factory<PlanListViews.PlanPresenter> {
  public final PaymentPlanModule module;

  public PlanListPresenterFactory(PaymentPlanModule module) {
    this.module = module;
  }

  @Override
  public PlanListViews.PlanPresenter get() {
    return providePlanListPresenter(module);
  }

  public static PlanListPresenterFactory create(PaymentPlanModule module) {
    return new PlanListPresenterFactory(module);
  }

  public static PlanListViews.PlanPresenter providePlanListPresenter(PaymentPlanModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideConfig());
  }
}
