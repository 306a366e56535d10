/*
 * Supplies a TransferFormView from ActivityModule.provideResultFlow, which takes no dependencies,
 * so the factory holds only the module. get() calls the static provideNavigator each time.
 */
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
public final class TransferFormViewFactory implements Factory<TransferFormView> {
  public final ActivityModule module;

  public TransferFormViewFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public TransferFormView get() {
    // No provider is resolved, and each call asks the module anew.
    return provideNavigator(module);
  }

  public static TransferFormViewFactory create(ActivityModule module) {
    return new TransferFormViewFactory(module);
  }

  public static TransferFormView provideNavigator(ActivityModule instance) {
    // A null from provideResultFlow throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideResultFlow());
  }
}
