package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.card.flow.DeviceDelinkFlow;
import app.update.listeners.UpdateListeners.StatusListener;

import javax.inject.Provider;

/**
 * Supplies StatusListener by passing the DeviceDelinkFlow through
 * UseCaseModule.provideStatusListener, so the listener is the flow object itself.
 */
@DaggerGenerated
public final class StatusListenerFactory implements Factory<StatusListener> {
  public final UseCaseModule module;

  public final Provider<DeviceDelinkFlow> useCaseProvider;

  public StatusListenerFactory(UseCaseModule module, Provider<DeviceDelinkFlow> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  /**
   * The flow is taken from its provider on each call. This factory keeps no instance.
   */
  @Override
  public StatusListener get() {
    return provideHelper(module, useCaseProvider.get());
  }

  public static StatusListenerFactory create(UseCaseModule module,
      Provider<DeviceDelinkFlow> useCaseProvider) {
    return new StatusListenerFactory(module, useCaseProvider);
  }

  public static StatusListener provideHelper(UseCaseModule instance,
      DeviceDelinkFlow useCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideStatusListener(useCase));
  }
}
