/*
 * Dagger factory that turns a RequestPresenter into a biometric ErrorUseCase.ErrorListener through
 * UseCaseModule.provideUseCaseBinding. Each get resolves one RequestPresenter and calls the module
 * again without caching; a null from the module throws NullPointerException.
 */
package app.di2;

import app.payment.RequestPresenter;
import biometric.ErrorUseCase.ErrorListener;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class ListenerFactory implements Factory<ErrorListener> {
  public final UseCaseModule module;

  public final Provider<RequestPresenter> listenerProvider;

  public ListenerFactory(UseCaseModule module, Provider<RequestPresenter> listenerProvider) {
    this.module = module;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public ErrorListener get() {
    // Whether successive listeners wrap the same presenter depends on how listenerProvider is
    // scoped, not on this class.
    return provideUseCaseBinding(module, listenerProvider.get());
  }

  public static ListenerFactory create(UseCaseModule module,
      Provider<RequestPresenter> listenerProvider) {
    return new ListenerFactory(module, listenerProvider);
  }

  public static ErrorListener provideUseCaseBinding(UseCaseModule instance,
      RequestPresenter requestPresenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideUseCaseBinding(requestPresenter));
  }
}
