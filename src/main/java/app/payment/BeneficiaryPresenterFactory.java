package app.payment;

import android.content.Context;

import com.morkim.tectonic.usecase.UseCase2;

import javax.inject.Provider;

import app.context.Payee;
import dagger.internal.Factory;
import app.navigation.Injector;

/**
 * Builds a BeneficiaryPresenter2 from four providers. The runner provider uses the raw UseCase2 type,
 * matching the constructor parameter.
 */
@dagger.internal.QualifierMetadata
public final class BeneficiaryPresenterFactory implements Factory<BeneficiaryPresenter2> {
  public final Provider<Context> contextProvider;

  public final Provider<Injector> useCaseFactoryProvider;

  public final Provider<Payee> appSettingsProvider;

  public final Provider<UseCase2> useCaseProvider;

  public BeneficiaryPresenterFactory(
      Provider<Context> contextProvider,
      Provider<Injector> useCaseFactoryProvider,
      Provider<Payee> appSettingsProvider,
      Provider<UseCase2> useCaseProvider) {
    this.contextProvider = contextProvider;
    this.useCaseFactoryProvider = useCaseFactoryProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public BeneficiaryPresenter2 get() {
    // The order context, injector, payee, runner must match the constructor. The context is passed
    // even though that constructor does not keep it.
    return new BeneficiaryPresenter2(
        contextProvider.get(),
        useCaseFactoryProvider.get(),
        appSettingsProvider.get(),
        useCaseProvider.get());
  }

  public static BeneficiaryPresenterFactory create(
      Provider<Context> contextProvider,
      Provider<Injector> useCaseFactoryProvider,
      Provider<Payee> appSettingsProvider,
      Provider<UseCase2> useCaseProvider) {
    return new BeneficiaryPresenterFactory(
        contextProvider, useCaseFactoryProvider, appSettingsProvider, useCaseProvider);
  }

  /**
   * Proxies {@link BeneficiaryPresenter2#BeneficiaryPresenter2(Context, Injector, Payee,
   * UseCase2)}.
   */
  public static BeneficiaryPresenter2 newBeneficiaryPresenter2(
      Context context, Injector injector, Payee payee, UseCase2 useCase2) {
    return new BeneficiaryPresenter2(context, injector, payee, useCase2);
  }
}
