package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.card.flow.RequestFlowPresenter;
import app.usecase2.RequestSubmitUseCase.RequestUi;

import javax.inject.Provider;

/**
 * Supplies RequestUi by handing a RequestFlowPresenter to FlowModule.provideBinder.
 */
@DaggerGenerated
public final class RequestUiFactory implements Factory<RequestUi> {
  public final FlowModule module;

  public final Provider<RequestFlowPresenter> serviceProvider;

  public RequestUiFactory(FlowModule module, Provider<RequestFlowPresenter> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  /**
   * The presenter is fetched from its provider on every call. This factory keeps no instance of
   * its own.
   */
  @Override
  public RequestUi get() {
    return provideService(module, serviceProvider.get());
  }

  public static RequestUiFactory create(
      FlowModule module, Provider<RequestFlowPresenter> serviceProvider) {
    return new RequestUiFactory(module, serviceProvider);
  }

  public static RequestUi provideService(
      FlowModule instance, RequestFlowPresenter service) {
    return Preconditions.checkNotNullFromProvides(instance.provideBinder(service));
  }
}
