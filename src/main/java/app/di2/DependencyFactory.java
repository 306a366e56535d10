package app.di2;

import app.usecase.OneTimeBillPay;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() calls provideScreenSource again. A null result fails with NullPointerException
 * instead of being injected.
 */
@DaggerGenerated
public final class DependencyFactory implements Factory<OneTimeBillPay.Validator> {
  public final CommonModule module;

  public DependencyFactory(CommonModule module) {
    this.module = module;
  }

  public static DependencyFactory create(CommonModule module) {
    return new DependencyFactory(module);
  }

  public static OneTimeBillPay.Validator provide(CommonModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideScreenSource());
  }

  @Override
  public OneTimeBillPay.Validator get() {
    return provide(module);
  }
}
