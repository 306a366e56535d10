/*
 * Supplies the Payee binding by calling AppModule.provideFabDfModel, which builds a FabDf. The
 * static proxy guards the call with checkNotNullFromProvides, so a null return fails with a
 * NullPointerException rather than reaching consumers.
 */
package app.di3;

import app.context.Payee;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class FabDfModelFactory implements Factory<Payee> {
  public final AppModule module;

  public FabDfModelFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Payee get() {
    return proxyProvideFabDfModel(module);
  }

  public static FabDfModelFactory create(AppModule module) {
    return new FabDfModelFactory(module);
  }

  public static Payee proxyProvideFabDfModel(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFabDfModel());
  }
}
