/*
 * Dagger factory that builds a TransactionsUseCase by calling SessionModule.provideStore with a
 * ComponentFactory and an Injector. Each get resolves both providers, the ComponentFactory first,
 * and the static method throws NullPointerException if the module returns null. Nothing is cached,
 * so every call may yield a new object.
 */
package app.di2;

import app.navigation.Injector;
import app.payment.ComponentFactory;
import app.payment.TransactionsUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class ReaderFactory implements Factory<TransactionsUseCase> {
  public final SessionModule module;

  /**
   * Uses app.payment.ComponentFactory, the same type that OtpPresenterFactory and HandlerFactory
   * take.
   */
  public final Provider<ComponentFactory> componentFactoryProvider;

  public final Provider<Injector> navigatorProvider;

  public ReaderFactory(SessionModule module, Provider<ComponentFactory> componentFactoryProvider,
      Provider<Injector> navigatorProvider) {
    this.module = module;
    this.componentFactoryProvider = componentFactoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public TransactionsUseCase get() {
    return provideStore(module, componentFactoryProvider.get(), navigatorProvider.get());
  }

  public static ReaderFactory create(SessionModule module,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<Injector> navigatorProvider) {
    return new ReaderFactory(module, componentFactoryProvider, navigatorProvider);
  }

  public static TransactionsUseCase provideStore(SessionModule instance,
      ComponentFactory componentFactory, Injector navigator) {
    return Preconditions.checkNotNullFromProvides(instance.provideStore(componentFactory, navigator));
  }
}
