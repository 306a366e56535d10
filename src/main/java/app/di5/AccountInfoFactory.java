/*
 * Dagger factory that hands out ApplyProductFlow by calling provideApplyProductFlow on its
 * ViewModelModule on every get(), keeping nothing between calls. A null from the module makes
 * checkNotNullFromProvides throw NullPointerException.
 */
package app.di5;

import contracts.ErrorContracts.ApplyProductFlow;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class AccountInfoFactory implements Factory<ApplyProductFlow> {
  public final ViewModelModule module;

  public AccountInfoFactory(ViewModelModule module) {
    this.module = module;
  }

  @Override
  public ApplyProductFlow get() {
    return provideAccountInfo(module);
  }

  public static AccountInfoFactory create(ViewModelModule module) {
    return new AccountInfoFactory(module);
  }

  public static ApplyProductFlow provideAccountInfo(ViewModelModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplyProductFlow());
  }
}
