/*
 * Supplies LoginViews.LoginPresenter from AppInitModule.provideInitPresenter, built from a
 * ConnectivityCheckUseCase. That use case is resolved from its provider on each get(). Nothing is
 * cached, and a null result from the module throws NullPointerException.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.payment.ConnectivityCheckUseCase;
import app.view.LoginViews;

@DaggerGenerated
public final class MenuFactory implements Factory<LoginViews.LoginPresenter> {
  public final AppInitModule module;

  public final Provider<ConnectivityCheckUseCase> connectivityCheckUseCaseProvider;

  public MenuFactory(AppInitModule module,
      Provider<ConnectivityCheckUseCase> connectivityCheckUseCaseProvider) {
    this.module = module;
    this.connectivityCheckUseCaseProvider = connectivityCheckUseCaseProvider;
  }

  @Override
  public LoginViews.LoginPresenter get() {
    // The use case is fetched per call, so an unscoped binding behind the provider gives each
    // presenter its own instance.
    return provideLoginPresenter(module, connectivityCheckUseCaseProvider.get());
  }

  public static MenuFactory create(AppInitModule module,
      Provider<ConnectivityCheckUseCase> connectivityCheckUseCaseProvider) {
    return new MenuFactory(module, connectivityCheckUseCaseProvider);
  }

  public static LoginViews.LoginPresenter provideLoginPresenter(AppInitModule instance,
      ConnectivityCheckUseCase connectivityCheckUseCase) {
    // The module method called is provideInitPresenter; its result must be non-null or
    // checkNotNullFromProvides throws.
    return Preconditions.checkNotNullFromProvides(instance.provideInitPresenter(connectivityCheckUseCase));
  }
}
