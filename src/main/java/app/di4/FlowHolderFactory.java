/*
 * Supplies DataCallback<FlowState> through FlowModule.provideHolder, which returns the
 * RequestFlowPresenter it receives, so the callback and the presenter are one object. get takes
 * the presenter from controllerProvider on each call and passes it to the static
 * provideFlowHolder.
 */
package app.di4;

import app.card.flow.RequestFlowPresenter;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class FlowHolderFactory implements Factory<DataCallback<FlowState>> {
  public final FlowModule module;

  public final Provider<RequestFlowPresenter> controllerProvider;

  public FlowHolderFactory(FlowModule module,
      Provider<RequestFlowPresenter> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    return provideFlowHolder(module, controllerProvider.get());
  }

  public static FlowHolderFactory create(FlowModule module,
      Provider<RequestFlowPresenter> controllerProvider) {
    return new FlowHolderFactory(module, controllerProvider);
  }

  public static DataCallback<FlowState> provideFlowHolder(FlowModule module,
      RequestFlowPresenter controller) {
    // A null from provideHolder makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideHolder(controller));
  }
}
