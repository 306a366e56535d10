/*
 * Supplies OneTimeBillPay.Validator from ComponentModule.provideScreenSource, which takes no
 * inputs, so this factory holds only the module.
 */
package app.di2;

import app.usecase.OneTimeBillPay;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DependencyFactory implements Factory<OneTimeBillPay.Validator> {
  public final ComponentModule module;

  public DependencyFactory(ComponentModule module) {
    this.module = module;
  }

  public static DependencyFactory create(ComponentModule module) {
    return new DependencyFactory(module);
  }

  public static OneTimeBillPay.Validator provide(ComponentModule instance) {
    // A null from provideScreenSource raises NullPointerException rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenSource());
  }

  @Override
  public OneTimeBillPay.Validator get() {
    return provide(module);
  }
}
