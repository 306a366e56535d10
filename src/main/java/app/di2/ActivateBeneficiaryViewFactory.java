/*
 * Supplies an ActivateBeneficiaryView by taking a TransferPresenter from its provider and passing
 * it to ActivateBeneficiaryModule.provideActivateBeneficiaryView. The instance method get() and
 * the static provideNavigator end in that same module call, and create only forwards to the
 * constructor.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.usecase.ActivateBeneficiary.ActivateBeneficiaryView;
import app.payment.TransferPresenter;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivateBeneficiaryViewFactory implements Factory<ActivateBeneficiaryView> {
  public final ActivateBeneficiaryModule module;

  public final Provider<TransferPresenter> navProvider;

  public ActivateBeneficiaryViewFactory(ActivateBeneficiaryModule module, Provider<TransferPresenter> navProvider) {
    this.module = module;
    this.navProvider = navProvider;
  }

  @Override
  public ActivateBeneficiaryView get() {
    // Each call asks navProvider for a presenter and runs the module method again, so this class
    // keeps no built view.
    return provideNavigator(module, navProvider.get());
  }

  public static ActivateBeneficiaryViewFactory create(ActivateBeneficiaryModule module,
      Provider<TransferPresenter> navProvider) {
    return new ActivateBeneficiaryViewFactory(module, navProvider);
  }

  public static ActivateBeneficiaryView provideNavigator(ActivateBeneficiaryModule instance,
      TransferPresenter presenter) {
    // A null from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideActivateBeneficiaryView(presenter));
  }
}
