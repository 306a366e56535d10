/*
 * Dagger factory that hands out ProductsFlow by calling provideProductsFlow on its ViewModelModule
 * on every get(), keeping nothing between calls. A null from the module makes
 * checkNotNullFromProvides throw NullPointerException.
 */
package app.di5;

import contracts.ProductContracts.ProductsFlow;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class FeatureConfigFactory implements Factory<ProductsFlow> {
  public final ViewModelModule module;

  public FeatureConfigFactory(ViewModelModule module) {
    this.module = module;
  }

  @Override
  public ProductsFlow get() {
    return provideFeatureConfig(module);
  }

  public static FeatureConfigFactory create(ViewModelModule module) {
    return new FeatureConfigFactory(module);
  }

  public static ProductsFlow provideFeatureConfig(ViewModelModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideProductsFlow());
  }
}
