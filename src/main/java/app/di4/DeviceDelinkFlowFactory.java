package app.di4;

import com.morkim.tectonic.usecase.UseCase2;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.card.flow.DeviceDelinkFlow;
import app.navigation.Injector;
import app.flow2.FlowState;

import javax.inject.Provider;

/**
 * Supplies DeviceDelinkFlow through UseCaseModule.provideDeviceDelinkFlow from a navigator and an
 * UseCase2<FlowState>.
 */
@DaggerGenerated
public final class DeviceDelinkFlowFactory implements Factory<DeviceDelinkFlow> {
  public final UseCaseModule module;

  public final Provider<Injector> navigatorProvider;

  public final Provider<UseCase2<FlowState>> useCaseProvider;

  public DeviceDelinkFlowFactory(UseCaseModule module, Provider<Injector> navigatorProvider,
      Provider<UseCase2<FlowState>> useCaseProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.useCaseProvider = useCaseProvider;
  }

  /**
   * Both providers are resolved on every call. This factory keeps no instance of its own.
   */
  @Override
  public DeviceDelinkFlow get() {
    return provideHelper(module, navigatorProvider.get(), useCaseProvider.get());
  }

  public static DeviceDelinkFlowFactory create(UseCaseModule module,
      Provider<Injector> navigatorProvider, Provider<UseCase2<FlowState>> useCaseProvider) {
    return new DeviceDelinkFlowFactory(module, navigatorProvider, useCaseProvider);
  }

  /**
   * Arguments are passed in provideDeviceDelinkFlow's order: navigator first, then the use case.
   */
  public static DeviceDelinkFlow provideHelper(UseCaseModule instance, Injector navigator,
      UseCase2<FlowState> useCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceDelinkFlow(navigator, useCase));
  }
}
