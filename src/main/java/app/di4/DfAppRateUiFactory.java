package app.di4;

import app.card.flow.OtpPresenter;
import app.usecase2.DfAppRate.DfAppRateUi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies DfAppRateUi from PresentationModule.provideUiBinder with an OtpPresenter. Nothing is
 * cached here, so each get() repeats the module call.
 */
@DaggerGenerated
public final class DfAppRateUiFactory implements Factory<DfAppRateUi> {
  public final PresentationModule module;

  public final Provider<OtpPresenter> providerProvider;

  public DfAppRateUiFactory(PresentationModule module, Provider<OtpPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public DfAppRateUi get() {
    return proxyProvideTransfer(module, providerProvider.get());
  }

  public static DfAppRateUiFactory create(PresentationModule module,
      Provider<OtpPresenter> providerProvider) {
    return new DfAppRateUiFactory(module, providerProvider);
  }

  public static DfAppRateUi proxyProvideTransfer(PresentationModule instance,
      OtpPresenter provider) {
    // If provideUiBinder returns null, this throws NullPointerException instead of injecting it.
    return Preconditions.checkNotNullFromProvides(instance.provideUiBinder(provider));
  }
}
