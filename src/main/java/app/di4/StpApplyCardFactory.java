package app.di4;

import android.content.Context;

import app.context.Payee;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import com.selmelor.dralerel.uc.STPApplyCard;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The factory
 *
 * @see ActivityBindingsModule#provideApplyCardListener
 */
@DaggerGenerated
public final class StpApplyCardFactory implements Factory<STPApplyCard.StpApplyCardManager> {
  /**
   * Each get() reads all three providers afresh; whether they return shared instances depends on
   * the providers passed to the constructor.
   */
  public final ActivityBindingsModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> serviceProvider;

  public final Provider<DataCallback<FlowState>> transactionProvider;

  public StpApplyCardFactory(ActivityBindingsModule module, Provider<Context> contextProvider,
      Provider<Payee> serviceProvider, Provider<DataCallback<FlowState>> transactionProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.transactionProvider = transactionProvider;
  }

  @Override
  public STPApplyCard.StpApplyCardManager get() {
    // Providers are read left to right in the order context, service, transaction. If an earlier
    // one throws, the later ones are never read.
    return provideStpApplyCard(module, contextProvider.get(), serviceProvider.get(),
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
  public static StpApplyCardFactory create(ActivityBindingsModule module,
      Provider<Context> contextProvider, Provider<Payee> serviceProvider,
      Provider<DataCallback<FlowState>> transactionProvider) {
    // Stores the providers without calling them, so nothing is provisioned until get().
    return new StpApplyCardFactory(module, contextProvider, serviceProvider, transactionProvider);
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
  public static STPApplyCard.StpApplyCardManager provideStpApplyCard(ActivityBindingsModule instance,
      Context context, Payee service, DataCallback<FlowState> transaction) {
    // Static path for callers that already hold the three values; no providers are involved.
    return Preconditions.checkNotNullFromProvides(instance.provideApplyCardListener(context, service, transaction));
  }
}
