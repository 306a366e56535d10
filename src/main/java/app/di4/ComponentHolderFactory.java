/*
 * Supplies PlanPresenter through FlowModule.provideSupport, which returns the RequestFlowPresenter
 * it is given, so the PlanPresenter and the presenter are one object. get fetches that presenter
 * from controllerProvider on each call and passes it through the static provideComponentHandle.
 */
package app.di4;

import app.card.flow.RequestFlowPresenter;
import app.dralerel.callbacks.ContractViews.PlanPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class ComponentHolderFactory implements Factory<PlanPresenter> {
  public final FlowModule module;

  public final Provider<RequestFlowPresenter> controllerProvider;

  public ComponentHolderFactory(FlowModule module,
      Provider<RequestFlowPresenter> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public PlanPresenter get() {
    return provideComponentHandle(module, controllerProvider.get());
  }

  public static ComponentHolderFactory create(FlowModule module,
      Provider<RequestFlowPresenter> controllerProvider) {
    return new ComponentHolderFactory(module, controllerProvider);
  }

  public static PlanPresenter provideComponentHandle(FlowModule module,
      RequestFlowPresenter controller) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so a
    // PlanPresenter returned here is never null.
    return Preconditions.checkNotNullFromProvides(module.provideSupport(controller));
  }
}
