/*
 * Dagger factory for ApplyPaymentPlanUseCase.PaymentPlanManager. It holds PaymentPlanModule and
 * six providers; each get() resolves all six and passes them, in order, through the static
 * provideReportService to PaymentPlanModule.provideUseCase. No result is cached, so scoping
 * depends entirely on the component that wraps this factory.
 */
package app.di2;

import android.content.Context;

import app.context.Payee;
import app.flow2.FlowState;
import app.payment.FeatureFlags;
import app.usecase.DataCallback;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.ComponentFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.ApplyPaymentPlanUseCase;

@DaggerGenerated
public final class ReportServiceFactory implements Factory<ApplyPaymentPlanUseCase.PaymentPlanManager> {
  public final PaymentPlanModule module;

  /**
   * Supplies the com.bridenix.manager ComponentFactory, passed as the factory argument.
   */
  public final Provider<ComponentFactory> deviceManagerProvider;

  public final Provider<AccountsRepository.AccountStore> accountStoreProvider;

  public final Provider<Context> contextProvider;

  /**
   * Despite its name, this provider supplies the Payee passed as the report argument.
   */
  public final Provider<Payee> reportProvider;

  /**
   * Supplies the DataCallback<FlowState> passed as the state argument.
   */
  public final Provider<DataCallback<FlowState>> stateProvider;

  /**
   * Supplies the FeatureFlags passed as the profile argument.
   */
  public final Provider<FeatureFlags> profileProvider;

  public ReportServiceFactory(PaymentPlanModule module,
      Provider<ComponentFactory> deviceManagerProvider,
      Provider<AccountsRepository.AccountStore> accountStoreProvider, Provider<Context> contextProvider,
      Provider<Payee> reportProvider, Provider<DataCallback<FlowState>> stateProvider,
      Provider<FeatureFlags> profileProvider) {
    this.module = module;
    this.deviceManagerProvider = deviceManagerProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.contextProvider = contextProvider;
    this.reportProvider = reportProvider;
    this.stateProvider = stateProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public ApplyPaymentPlanUseCase.PaymentPlanManager get() {
    // Providers are resolved left to right in provideUseCase's parameter order: factory, data
    // store, context, payee, state, then flags.
    return provideReportService(module, deviceManagerProvider.get(), accountStoreProvider.get(), contextProvider.get(), reportProvider.get(), stateProvider.get(), profileProvider.get());
  }

  public static ReportServiceFactory create(PaymentPlanModule module,
      Provider<ComponentFactory> deviceManagerProvider,
      Provider<AccountsRepository.AccountStore> accountStoreProvider, Provider<Context> contextProvider,
      Provider<Payee> reportProvider, Provider<DataCallback<FlowState>> stateProvider,
      Provider<FeatureFlags> profileProvider) {
    // Only stores the arguments; no provider is queried until get() is called.
    return new ReportServiceFactory(module, deviceManagerProvider, accountStoreProvider, contextProvider, reportProvider, stateProvider, profileProvider);
  }

  /**
   * Throws NullPointerException if PaymentPlanModule.provideUseCase returns null.
   */
  public static ApplyPaymentPlanUseCase.PaymentPlanManager provideReportService(PaymentPlanModule instance,
      ComponentFactory factory, AccountsRepository.AccountStore dataStore, Context context, Payee report,
      DataCallback<FlowState> state, FeatureFlags profile) {
    // Arguments are forwarded unchanged and in the same order.
    return Preconditions.checkNotNullFromProvides(instance.provideUseCase(factory, dataStore, context, report, state, profile));
  }
}
