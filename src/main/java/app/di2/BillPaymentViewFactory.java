/*
 * Dagger factory that supplies a BillPayContract.BillPaymentView by asking the held
 * ComponentModule's provideBillSource each time get is called.
 */
package app.di2;

import billpay.contract.BillPayContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class BillPaymentViewFactory implements Factory<BillPayContract.BillPaymentView> {
  public final ComponentModule module;

  public BillPaymentViewFactory(ComponentModule module) {
    this.module = module;
  }

  @Override
  public BillPayContract.BillPaymentView get() {
    return provideClient(module);
  }

  public static BillPaymentViewFactory create(ComponentModule module) {
    return new BillPaymentViewFactory(module);
  }

  public static BillPayContract.BillPaymentView provideClient(ComponentModule instance) {
    // checkNotNullFromProvides throws if the module method returns null, so a null never enters
    // the graph for this binding.
    return Preconditions.checkNotNullFromProvides(instance.provideBillSource());
  }
}
