/*
 * Supplies the product-validator binding. Each get() fetches an ApplyCreditCardPresenter from the
 * provider and passes it to the static provideFlow, which delegates to
 * ApplyForProductModule.provideCardApi without caching.
 */
package app.di4;

import app.card.flow.ApplyCreditCardPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.usecase2.ApplyForProduct;

/**
 * Yields the ProductValidator binding by passing a presenter to ApplyForProductModule.provideCardApi.
 */
@DaggerGenerated
public final class FlowFactory implements Factory<ApplyForProduct.ProductValidator> {
  public final ApplyForProductModule module;

  public final Provider<ApplyCreditCardPresenter> provider;

  public FlowFactory(ApplyForProductModule module, Provider<ApplyCreditCardPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ApplyForProduct.ProductValidator get() {
    return provideFlow(module, provider.get());
  }

  public static FlowFactory create(ApplyForProductModule module,
      Provider<ApplyCreditCardPresenter> provider) {
    return new FlowFactory(module, provider);
  }

  public static ApplyForProduct.ProductValidator provideFlow(ApplyForProductModule instance,
      ApplyCreditCardPresenter presenter) {
    // checkNotNullFromProvides throws NullPointerException if provideCardApi returns null, so
    // callers of get() or provideFlow never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideCardApi(presenter));
  }
}
