/*
 * Adapts ServiceRequestModule's plan-presenter method to Dagger's Factory interface; it needs no
 * inputs besides the module.
 */
package app.di5;

import app.dralerel.callbacks.ContractViews;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the plan presenter. Every get() calls ServiceRequestModule.providePlanPresenter again, and
 * no result is kept here.
 */
@DaggerGenerated
public final class ModuleResultFactory implements Factory<ContractViews.PlanPresenter> {
  public final ServiceRequestModule module;

  public ModuleResultFactory(ServiceRequestModule module) {
    this.module = module;
  }

  @Override
  public ContractViews.PlanPresenter get() {
    return proxyProvide(module);
  }

  /**
   * Static creation hook that does nothing but wrap the module.
   */
  public static ModuleResultFactory create(ServiceRequestModule module) {
    return new ModuleResultFactory(module);
  }

  public static ContractViews.PlanPresenter proxyProvide(ServiceRequestModule instance) {
    // Throws a NullPointerException when providePlanPresenter returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePlanPresenter());
  }
}
