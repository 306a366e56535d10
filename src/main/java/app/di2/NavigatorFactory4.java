package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.view.PaymentViews.TransferFormView;

/**
 * A {@link Factory} for
 * {@link ActivityModule#provideResultFlow()}.
 */
@DaggerGenerated
public final class NavigatorFactory4 implements Factory<TransferFormView> {
  public final ActivityModule module;

  public NavigatorFactory4(ActivityModule module) {
    this.module = module;
  }

  @Override
  public TransferFormView get() {
    // There are no providers, so the module alone decides what each call returns; nothing is
    // cached.
    return provideNavigator(module);
  }

  public static NavigatorFactory4 create(ActivityModule module) {
    return new NavigatorFactory4(module);
  }

  public static TransferFormView provideNavigator(ActivityModule instance) {
    // A null from provideResultFlow throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideResultFlow());
  }
}
