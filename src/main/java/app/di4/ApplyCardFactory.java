package app.di4;

import android.content.Context;

import app.context.Payee;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import com.selmelor.dralerel.uc.DfKycEmirate;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The factory
 *
 * @see ActivityBindingsModule#provideApplyCardCallback(Context, Payee, DataCallback)
 */
@DaggerGenerated
public final class ApplyCardFactory implements Factory<DfKycEmirate.DfKycEmirateManager> {
  /**
   * Each get() reads all three providers afresh; whether they return shared instances is up to
   * what the caller passed in.
   */
  public final ActivityBindingsModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> serviceProvider;

  public final Provider<DataCallback<FlowState>> transactionProvider;

  public ApplyCardFactory(ActivityBindingsModule module, Provider<Context> contextProvider,
      Provider<Payee> serviceProvider, Provider<DataCallback<FlowState>> transactionProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.transactionProvider = transactionProvider;
  }

  @Override
  public DfKycEmirate.DfKycEmirateManager get() {
    // Arguments are evaluated left to right, so the providers are read in the order context,
    // service, transaction. A failure in an earlier one means the later ones are not read.
    return provideApplyCard(module, contextProvider.get(), serviceProvider.get(),
        transactionProvider.get());
  }

  /**
   * Provides a new factory instance
   * @param module
   *     the module
   * @param contextProvider
   *     the context
   * @param serviceProvider
   *     the service
   * @param transactionProvider
   *     the transaction
   *
   * @return a new factory instance
   */
  public static ApplyCardFactory create(ActivityBindingsModule module,
      Provider<Context> contextProvider, Provider<Payee> serviceProvider,
      Provider<DataCallback<FlowState>> transactionProvider) {
    return new ApplyCardFactory(module, contextProvider, serviceProvider, transactionProvider);
  }

  /**
   * Provides a new instance
   * @param instance
   *     the module
   * @param context
   *     the context
   * @param service
   *     the service
   * @param transaction
   *     the transaction
   *
   * @return a new instance
   */
  public static DfKycEmirate.DfKycEmirateManager provideApplyCard(ActivityBindingsModule instance,
      Context context, Payee service, DataCallback<FlowState> transaction) {
    // Static path for callers that already hold the three values; it creates no providers.
    return Preconditions.checkNotNullFromProvides(instance.provideApplyCardCallback(context, service, transaction));
  }
}
