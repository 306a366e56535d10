/*
 * Supplies ErrorContracts.ApplyProductFlow by calling provideProductAlias() on the ProductModule
 * held by the factory. get() and the static provideApplyProductFlow follow one path, and a null
 * from the module method raises NullPointerException instead of being injected.
 */
package app.di5;

import contracts.ErrorContracts;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ApplyProductFlowFactory implements Factory<ErrorContracts.ApplyProductFlow> {
  public final ProductModule module;

  public ApplyProductFlowFactory(ProductModule module) {
    this.module = module;
  }

  @Override
  public ErrorContracts.ApplyProductFlow get() {
    return provideApplyProductFlow(module);
  }

  public static ApplyProductFlowFactory create(ProductModule module) {
    return new ApplyProductFlowFactory(module);
  }

  public static ErrorContracts.ApplyProductFlow provideApplyProductFlow(ProductModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideProductAlias());
  }
}
