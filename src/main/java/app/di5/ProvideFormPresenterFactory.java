/*
 * Builds an EmptyStepListener through StpModule.provideService from a ComponentFactory and an
 * Injector, both fetched from their providers on every get(). No result is kept, so each get()
 * calls the module again and may receive a different listener.
 */
package app.di5;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation.Injector;
import app.payment.ComponentFactory;
import app.payment.EmptyStepListener;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideFormPresenterFactory implements Factory<EmptyStepListener> {
  public final StpModule module;

  public final Provider<ComponentFactory> componentFactoryProvider;

  public final Provider<Injector> injectorProvider;

  public ProvideFormPresenterFactory(StpModule module,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<Injector> injectorProvider) {
    this.module = module;
    this.componentFactoryProvider = componentFactoryProvider;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public EmptyStepListener get() {
    // Java evaluates arguments left to right, so the ComponentFactory is fetched before the
    // Injector. If the first provider throws, the second is never asked.
    return provideFormPresenter(module, componentFactoryProvider.get(), injectorProvider.get());
  }

  public static ProvideFormPresenterFactory create(StpModule module,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<Injector> injectorProvider) {
    return new ProvideFormPresenterFactory(module, componentFactoryProvider, injectorProvider);
  }

  public static EmptyStepListener provideFormPresenter(StpModule instance,
      ComponentFactory componentFactory, Injector injector) {
    // A null listener from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideService(componentFactory, injector));
  }
}
