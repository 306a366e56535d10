package app.di5;

import app.dralerel.callbacks.ContractViews;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the plan presenter. Every get() calls ServiceModule3.providePlanPresenter again, and
 * no result is kept here.
 */
@DaggerGenerated
public final class ModuleResultFactory implements Factory<ContractViews.PlanPresenter> {
  public final ServiceModule3 module;

  public ModuleResultFactory(ServiceModule3 module) {
    this.module = module;
  }

  @Override
  public ContractViews.PlanPresenter get() {
    return proxyProvide(module);
  }

  public static ModuleResultFactory create(ServiceModule3 module) {
    return new ModuleResultFactory(module);
  }

  public static ContractViews.PlanPresenter proxyProvide(ServiceModule3 instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePlanPresenter());
  }
}
