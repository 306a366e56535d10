/*
 * Dagger factory that obtains an EmptyFlowListener from ViewModule.provideViewModel, passing an
 * app.payment ComponentFactory and an Injector. Each get resolves both providers in that order and
 * calls the module, with no caching; a null from the module throws NullPointerException.
 */
package app.di2;

import app.navigation.Injector;
import app.payment.ComponentFactory;
import app.payment.EmptyFlowListener;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class ViewEmptyFlowListenerFactory implements Factory<EmptyFlowListener> {
  /**
   * Held by reference and reused for every get, so all listeners this factory creates share the
   * same module instance.
   */
  public final ViewModule module;

  public final Provider<ComponentFactory> componentFactoryProvider;

  public final Provider<Injector> navigatorProvider;

  public ViewEmptyFlowListenerFactory(ViewModule module, Provider<ComponentFactory> componentFactoryProvider,
      Provider<Injector> navigatorProvider) {
    this.module = module;
    this.componentFactoryProvider = componentFactoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public EmptyFlowListener get() {
    return provideViewModel(module, componentFactoryProvider.get(), navigatorProvider.get());
  }

  public static ViewEmptyFlowListenerFactory create(ViewModule module,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<Injector> navigatorProvider) {
    return new ViewEmptyFlowListenerFactory(module, componentFactoryProvider, navigatorProvider);
  }

  public static EmptyFlowListener provideViewModel(ViewModule instance,
      ComponentFactory componentFactory, Injector navigator) {
    // The null check is the only logic this method adds to the module call.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModel(componentFactory, navigator));
  }
}
