/*
 * Supplies an EmptyStepListener by handing a ComponentFactory and an Injector to
 * InteractorModule.provideService, which asks the factory to create the step listener for that
 * injector. The static provideInteractor holds the module call and the null check, so get() only
 * gathers the two dependencies.
 */
package app.di2;

import app.payment.EmptyStepListener;
import app.payment.ComponentFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.navigation.Injector;

/**
 * Both providers are asked on every get(): the ComponentFactory first, then the Injector,
 * following Java's left-to-right argument order.
 */
@dagger.internal.QualifierMetadata
public final class EmptyStepListenerFactory implements Factory<EmptyStepListener> {
  public final InteractorModule module;

  public final Provider<ComponentFactory> factoryProvider;

  public final Provider<Injector> bindingProvider;

  public EmptyStepListenerFactory(InteractorModule module,
      Provider<ComponentFactory> factoryProvider, Provider<Injector> bindingProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public EmptyStepListener get() {
    return provideInteractor(module, factoryProvider.get(), bindingProvider.get());
  }

  public static EmptyStepListenerFactory create(InteractorModule module,
      Provider<ComponentFactory> factoryProvider, Provider<Injector> bindingProvider) {
    return new EmptyStepListenerFactory(module, factoryProvider, bindingProvider);
  }

  public static EmptyStepListener provideInteractor(InteractorModule module, ComponentFactory factory,
      Injector binder) {
    // A null from provideService fails here with a NullPointerException instead of being passed on
    // to whoever asked for the listener.
    return Preconditions.checkNotNullFromProvides(module.provideService(factory, binder));
  }
}
