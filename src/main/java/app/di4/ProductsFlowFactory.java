package app.di4;

import app.card.flow.ApplyCreditCardPresenter;
import contracts.ProductContracts.ProductsFlow;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ProductsFlow through ApplyForProductModule.provideSessionApi, which returns the presenter it is
 * given. Whether instances are shared therefore depends on that provider's scope.
 */
@DaggerGenerated
public final class ProductsFlowFactory implements Factory<ProductsFlow> {
  public final ApplyForProductModule module;

  public final Provider<ApplyCreditCardPresenter> providerProvider;

  public ProductsFlowFactory(ApplyForProductModule module,
      Provider<ApplyCreditCardPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ProductsFlow get() {
    return proxyProvideSession(module, providerProvider.get());
  }

  public static ProductsFlowFactory create(ApplyForProductModule module,
      Provider<ApplyCreditCardPresenter> providerProvider) {
    return new ProductsFlowFactory(module, providerProvider);
  }

  public static ProductsFlow proxyProvideSession(ApplyForProductModule instance,
      ApplyCreditCardPresenter provider) {
    // If the module returns null, this throws NullPointerException instead of injecting it.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionApi(provider));
  }
}
