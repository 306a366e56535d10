/*
 * Dagger factory for EmptyFlowListener that delegates to SelfOnboardingModule.provideFlowListener.
 * It gives that method a ComponentFactory and an Injector taken from the two providers it was
 * built with.
 */
package app.di5;

import app.navigation.Injector;
import app.payment.ComponentFactory;
import app.payment.EmptyFlowListener;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Resolves both providers on every get(), component factory first, then navigator, and passes them
 * to SelfOnboardingModule. Nothing is held between calls.
 */
@DaggerGenerated
public final class FlowListenerFactory implements Factory<EmptyFlowListener> {
  public final SelfOnboardingModule module;

  public final Provider<ComponentFactory> componentFactoryProvider;

  public final Provider<Injector> navigatorProvider;

  public FlowListenerFactory(SelfOnboardingModule module, Provider<ComponentFactory> componentFactoryProvider,
      Provider<Injector> navigatorProvider) {
    this.module = module;
    this.componentFactoryProvider = componentFactoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public EmptyFlowListener get() {
    return provideService(module, componentFactoryProvider.get(), navigatorProvider.get());
  }

  /**
   * Same as the constructor. The providers are stored, not called, so nothing resolves until
   * get().
   */
  public static FlowListenerFactory create(SelfOnboardingModule module,
      Provider<ComponentFactory> componentFactoryProvider, Provider<Injector> navigatorProvider) {
    return new FlowListenerFactory(module, componentFactoryProvider, navigatorProvider);
  }

  /**
   * Static form of get() for callers that already hold both values. It adds only the null check,
   * which throws NullPointerException if the module returns null.
   */
  public static EmptyFlowListener provideService(SelfOnboardingModule instance,
      ComponentFactory componentFactory, Injector navigator) {
    return Preconditions.checkNotNullFromProvides(instance.provideFlowListener(componentFactory, navigator));
  }
}
