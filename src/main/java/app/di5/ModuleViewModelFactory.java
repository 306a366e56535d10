/*
 * Dagger factory that exposes KycModule's KycContracts.Repository binding; it takes no inputs and
 * calls provideRepository on every get().
 */
package app.di5;

import app.kyc.KycContracts;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ModuleViewModelFactory implements Factory<KycContracts.Repository> {
  public final KycModule module;

  public ModuleViewModelFactory(KycModule module) {
    this.module = module;
  }

  @Override
  public KycContracts.Repository get() {
    return proxyProvide(module);
  }

  public static ModuleViewModelFactory create(KycModule module) {
    return new ModuleViewModelFactory(module);
  }

  public static KycContracts.Repository proxyProvide(KycModule instance) {
    // Throws a NullPointerException if provideRepository yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideRepository());
  }
}
