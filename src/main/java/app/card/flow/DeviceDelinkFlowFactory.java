/*
 * Dagger factory for DeviceDelinkFlow that takes one value from each of its two providers on every
 * get.
 */
package app.card.flow;

import javax.inject.Provider;

import app.flow2.FlowState;

import com.morkim.tectonic.usecase.UseCase2;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;

import app.navigation.Injector;

@QualifierMetadata
public final class DeviceDelinkFlowFactory implements Factory<DeviceDelinkFlow> {
  public final Provider<Injector> runnerProvider;

  public final Provider<UseCase2<FlowState>> useCaseProvider;

  public DeviceDelinkFlowFactory(Provider<Injector> runnerProvider,
      Provider<UseCase2<FlowState>> useCaseProvider) {
    this.runnerProvider = runnerProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public DeviceDelinkFlow get() {
    // Each get calls both providers, so this factory keeps no instance of its own.
    return newInstance(runnerProvider.get(), useCaseProvider.get());
  }

  public static DeviceDelinkFlowFactory create(Provider<Injector> runnerProvider,
      Provider<UseCase2<FlowState>> useCaseProvider) {
    return new DeviceDelinkFlowFactory(runnerProvider, useCaseProvider);
  }

  /**
   * Builds the flow straight from given values, without any provider.
   */
  public static DeviceDelinkFlow newInstance(Injector runner,
      UseCase2<FlowState> uiEventSink) {
    return new DeviceDelinkFlow(runner, uiEventSink);
  }
}
