/*
 * Supplies a RequestPresenter by giving a ScreenFactory, an Injector and a FlowState use case to
 * DeviceManageModule.provideUseCase. On every call, get() asks the three providers for values in
 * that order. It passes them with the module to the static provideService, which throws
 * NullPointerException if the module returns null. The factory keeps no result, so each get() runs
 * the module again unless the component wraps it in a caching provider.
 */
package app.di5;

import app.card.flow.ScreenFactory;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.payment.RequestPresenter;
import com.morkim.tectonic.usecase.UseCase2;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class RequestPresenterFactory implements Factory<RequestPresenter> {
  public final DeviceManageModule module;

  public final Provider<ScreenFactory> screenFactoryProvider;

  /**
   * Only the Provider is held, so the Injector is resolved when get() runs, not when the factory
   * is made.
   */
  public final Provider<Injector> injectorProvider;

  public final Provider<UseCase2<FlowState>> useCaseProvider;

  public RequestPresenterFactory(DeviceManageModule module, Provider<ScreenFactory> screenFactoryProvider,
      Provider<Injector> injectorProvider, Provider<UseCase2<FlowState>> useCaseProvider) {
    this.module = module;
    this.screenFactoryProvider = screenFactoryProvider;
    this.injectorProvider = injectorProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public RequestPresenter get() {
    return provideService(module, screenFactoryProvider.get(), injectorProvider.get(), useCaseProvider.get());
  }

  public static RequestPresenterFactory create(DeviceManageModule module, Provider<ScreenFactory> screenFactoryProvider,
      Provider<Injector> injectorProvider, Provider<UseCase2<FlowState>> useCaseProvider) {
    return new RequestPresenterFactory(module, screenFactoryProvider, injectorProvider, useCaseProvider);
  }

  public static RequestPresenter provideService(DeviceManageModule instance, ScreenFactory screenFactory,
      Injector injector, UseCase2<FlowState> useCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideUseCase(screenFactory, injector, useCase));
  }
}
