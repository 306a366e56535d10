package app.di2;

import app.flow2.FlowState;
import app.inject.Injector;
import app.payment.ComponentFactory;
import app.payment.ValidationFlow;
import com.morkim.tectonic.usecase.m_2;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a ValidationFlow through ServiceModule4.provideConfigService, resolving its three
 * dependencies on each call.
 */
@DaggerGenerated
public final class RepositoryFactory5 implements Factory<ValidationFlow> {
  public final ServiceModule4 module;

  public final Provider<ComponentFactory> repositoryProvider;

  public final Provider<Injector> dispatcherProvider;

  public final Provider<m_2<FlowState>> useCaseProvider;

  public RepositoryFactory5(ServiceModule4 module,
      Provider<ComponentFactory> repositoryProvider, Provider<Injector> dispatcherProvider,
      Provider<m_2<FlowState>> useCaseProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static RepositoryFactory5 create(ServiceModule4 module,
      Provider<ComponentFactory> repositoryProvider, Provider<Injector> dispatcherProvider,
      Provider<m_2<FlowState>> useCaseProvider) {
    return new RepositoryFactory5(module, repositoryProvider, dispatcherProvider, useCaseProvider);
  }

  /**
   * Parameter order matches provideConfigService: ComponentFactory, Injector, then the
   * m_2<FlowState> use case.
   */
  public static ValidationFlow provideRepository(ServiceModule4 module,
      ComponentFactory repository, Injector dispatcher, m_2<FlowState> useCase) {
    return Preconditions.f(module.provideConfigService(repository, dispatcher, useCase));
  }

  @Override
  public ValidationFlow get() {
    // Arguments are evaluated left to right. If a provider throws, the later providers and the
    // module call do not run.
    return provideRepository(module, repositoryProvider.get(), dispatcherProvider.get(), useCaseProvider.get());
  }
}
