package app.di5;

import app.card.flow.CardApplyFlow;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for StpModule's DataCallback binding. It returns the CardApplyFlow taken from
 * bindingProvider.
 */
@DaggerGenerated
public final class ServiceManagerFactory implements Factory<DataCallback<FlowState>> {
  public final StpModule module;

  public final Provider<CardApplyFlow> bindingProvider;

  public ServiceManagerFactory(StpModule module,
      Provider<CardApplyFlow> bindingProvider) {
    this.module = module;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    return proxyProvide(module, bindingProvider.get());
  }

  public static ServiceManagerFactory create(StpModule module,
      Provider<CardApplyFlow> bindingProvider) {
    return new ServiceManagerFactory(module, bindingProvider);
  }

  public static DataCallback<FlowState> proxyProvide(StpModule instance,
      CardApplyFlow binding) {
    return Preconditions.checkNotNullFromProvides(instance.provideTectonicBinding(binding));
  }
}
