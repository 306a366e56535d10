package app.di2;

import javax.inject.Provider;

import app.navigation.Navigator;
import app.payment.AccountFlow;
import app.payment.LoginContext;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Not cached: each get() resolves the Navigator and the LoginContext, then calls
 * provideBillUseCase again.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProvideInteractorFactory implements Factory<AccountFlow> {
  public final BillModule module;

  public final Provider<Navigator> navigatorProvider;

  public final Provider<LoginContext> loginContextProvider;

  public ProvideInteractorFactory(BillModule module, Provider<Navigator> navigatorProvider,
      Provider<LoginContext> loginContextProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.loginContextProvider = loginContextProvider;
  }

  @Override
  public AccountFlow get() {
    // The Navigator is resolved before the LoginContext.
    return provideInstance(module, navigatorProvider.get(), loginContextProvider.get());
  }

  public static ProvideInteractorFactory create(BillModule module,
      Provider<Navigator> navigatorProvider, Provider<LoginContext> loginContextProvider) {
    return new ProvideInteractorFactory(module, navigatorProvider, loginContextProvider);
  }

  public static AccountFlow provideInstance(BillModule module, Navigator navigator,
      LoginContext loginContext) {
    // A null result from provideBillUseCase throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideBillUseCase(navigator, loginContext));
  }
}
