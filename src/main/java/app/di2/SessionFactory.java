/*
 * Builds a TransferPaymentUseCase.TransferPaymentDataSource through ComponentModule.provideManager
 * from a Context, a Payee, an Applicant and a DataCallback<FlowState>. The static provideManager
 * turns a null result into NullPointerException.
 */
package app.di2;

import android.content.Context;

import app.context.Payee;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.model.Applicant;
import lib.ibm.uc.TransferPaymentUseCase.TransferPaymentDataSource;

/**
 * Unscoped factory for TransferPaymentDataSource. Every get resolves context, payee, identity and
 * store, in that order, then calls ComponentModule.
 */
@DaggerGenerated
public final class SessionFactory implements Factory<TransferPaymentDataSource> {
  public final ComponentModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> payeeProvider;

  /**
   * Supplies the Applicant model that the module receives as identity.
   */
  public final Provider<Applicant> identityProvider;

  /**
   * The DataCallback<FlowState> handed to the module as store; its scope, not this factory,
   * decides whether repeated data sources share one callback.
   */
  public final Provider<DataCallback<FlowState>> storeProvider;

  public SessionFactory(ComponentModule module, Provider<Context> contextProvider,
      Provider<Payee> payeeProvider, Provider<Applicant> identityProvider,
      Provider<DataCallback<FlowState>> storeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.payeeProvider = payeeProvider;
    this.identityProvider = identityProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public TransferPaymentDataSource get() {
    // An exception from any provider stops the chain before provideManager runs, so no partly
    // built source is returned.
    return provideManager(module, contextProvider.get(), payeeProvider.get(), identityProvider.get(), storeProvider.get());
  }

  public static SessionFactory create(ComponentModule module, Provider<Context> contextProvider,
      Provider<Payee> payeeProvider, Provider<Applicant> identityProvider,
      Provider<DataCallback<FlowState>> storeProvider) {
    // Equivalent to calling the constructor.
    return new SessionFactory(module, contextProvider, payeeProvider, identityProvider, storeProvider);
  }

  public static TransferPaymentDataSource provideManager(ComponentModule instance, Context context,
      Payee payee, Applicant identity, DataCallback<FlowState> store) {
    return Preconditions.checkNotNullFromProvides(instance.provideManager(context, payee, identity, store));
  }
}
