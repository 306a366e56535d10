package app.di4;

import app.card.flow.DeviceDelinkFlow;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.usecase2.ManageDevicesUseCase;

/**
 * Yields ManageDevicesView by passing a DeviceDelinkFlow to
 * UseCaseModule.provideManageDevicesView.
 */
@DaggerGenerated
public final class ManageDevicesViewFactory implements Factory<ManageDevicesUseCase.ManageDevicesView> {
  public final UseCaseModule module;

  public final Provider<DeviceDelinkFlow> provider;

  public ManageDevicesViewFactory(UseCaseModule module, Provider<DeviceDelinkFlow> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ManageDevicesUseCase.ManageDevicesView get() {
    return provideRepository(module, provider.get());
  }

  public static ManageDevicesViewFactory create(UseCaseModule module,
      Provider<DeviceDelinkFlow> provider) {
    return new ManageDevicesViewFactory(module, provider);
  }

  /**
   * Static form for callers that already hold the flow.
   */
  public static ManageDevicesUseCase.ManageDevicesView provideRepository(UseCaseModule instance,
      DeviceDelinkFlow flow) {
    return Preconditions.checkNotNullFromProvides(instance.provideManageDevicesView(flow));
  }
}
