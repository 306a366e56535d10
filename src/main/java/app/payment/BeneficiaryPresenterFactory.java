/*
 * Supplies BillBeneficiaryPresenter instances for dependency injection. Each get() call pulls a
 * value from each of the four providers and passes them, in order, to the presenter's constructor.
 * The static create method only wraps the providers in a new factory. newBillBeneficiaryPresenter
 * builds a presenter directly from values that are already resolved, with no providers involved.
 */
package app.payment;

import android.content.Context;

import com.morkim.tectonic.usecase.UseCase2;

import javax.inject.Provider;

import app.context.Payee;
import dagger.internal.Factory;
import app.navigation.Injector;

/**
 * Builds a BillBeneficiaryPresenter from four providers. The runner provider uses the raw UseCase2 type,
 * matching the constructor parameter.
 */
@dagger.internal.QualifierMetadata
public final class BeneficiaryPresenterFactory implements Factory<BillBeneficiaryPresenter> {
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
  public BillBeneficiaryPresenter get() {
    // Providers are read on every call, so each get() builds a new presenter. The argument order
    // (context, injector, payee, use case) must match the constructor, which forwards only the
    // last three to its superclass.
    return new BillBeneficiaryPresenter(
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
   * Proxies {@link BillBeneficiaryPresenter#BillBeneficiaryPresenter(Context, Injector, Payee,
   * UseCase2)}.
   */
  public static BillBeneficiaryPresenter newBillBeneficiaryPresenter(
      Context context, Injector injector, Payee payee, UseCase2 useCase2) {
    return new BillBeneficiaryPresenter(context, injector, payee, useCase2);
  }
}
