/*
 * Unscoped Dagger factory for BillPaymentPresenter. Each get() calls
 * ComponentModule.provideLegacyBill through the static provideDatabase, which rejects a null
 * result.
 */
package app.di2;

import app.payment.BillPaymentPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DatabaseFactory implements Factory<BillPaymentPresenter> {
  public final ComponentModule module;

  public DatabaseFactory(ComponentModule module) {
    this.module = module;
  }

  @Override
  public BillPaymentPresenter get() {
    return provideDatabase(module);
  }

  public static DatabaseFactory create(ComponentModule module) {
    return new DatabaseFactory(module);
  }

  public static BillPaymentPresenter provideDatabase(ComponentModule instance) {
    // A null result from provideLegacyBill causes a NullPointerException here rather than being
    // passed to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideLegacyBill());
  }
}
