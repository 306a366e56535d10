/*
 * Turns FingerprintPromptModule.provideConfigService into a Factory for ValidationFlow. The
 * constructor and create only store the module and three providers. get() resolves the
 * ComponentFactory, the Injector and the UseCase2<FlowState> in that order, then delegates to the
 * static provideRepository. That static method holds the module call and the null check, so any
 * caller that already holds the three values can use it directly.
 */
package app.di2;

import app.flow2.FlowState;
import app.navigation.Injector;
import app.payment.ComponentFactory;
import app.payment.ValidationFlow;
import com.morkim.tectonic.usecase.UseCase2;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a ValidationFlow through FingerprintPromptModule.provideConfigService, resolving its three
 * dependencies on each call.
 */
@DaggerGenerated
public final class FingerprintValidationFlowFactory implements Factory<ValidationFlow> {
  public final FingerprintPromptModule module;

  /**
   * Supplies app.payment.ComponentFactory, a different type from the
   * com.bridenix.manager.ComponentFactory that other factories in this package take.
   */
  public final Provider<ComponentFactory> repositoryProvider;

  public final Provider<Injector> dispatcherProvider;

  public final Provider<UseCase2<FlowState>> useCaseProvider;

  public FingerprintValidationFlowFactory(FingerprintPromptModule module,
      Provider<ComponentFactory> repositoryProvider, Provider<Injector> dispatcherProvider,
      Provider<UseCase2<FlowState>> useCaseProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static FingerprintValidationFlowFactory create(FingerprintPromptModule module,
      Provider<ComponentFactory> repositoryProvider, Provider<Injector> dispatcherProvider,
      Provider<UseCase2<FlowState>> useCaseProvider) {
    return new FingerprintValidationFlowFactory(module, repositoryProvider, dispatcherProvider, useCaseProvider);
  }

  /**
   * Parameter order matches provideConfigService: ComponentFactory, Injector, then the
   * UseCase2<FlowState> use case.
   */
  public static ValidationFlow provideRepository(FingerprintPromptModule module,
      ComponentFactory repository, Injector dispatcher, UseCase2<FlowState> useCase) {
    // A null from provideConfigService becomes a NullPointerException here, so it never reaches
    // consumers of the ValidationFlow.
    return Preconditions.checkNotNullFromProvides(module.provideConfigService(repository, dispatcher, useCase));
  }

  @Override
  public ValidationFlow get() {
    return provideRepository(module, repositoryProvider.get(), dispatcherProvider.get(), useCaseProvider.get());
  }
}
