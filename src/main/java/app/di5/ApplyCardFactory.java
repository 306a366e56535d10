/*
 * Supplies an STPApplyCard.StpApplyCardManager. get() takes a context, a payee and a flow-state
 * callback from its three providers. It hands them, with the StpModule, to the static
 * provideInstance, which calls StpModule.provideApplyCard and rejects a null result.
 */
package app.di5;

import android.content.Context;

import app.context.Payee;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import com.selmelor.dralerel.uc.STPApplyCard;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ApplyCardFactory implements Factory<STPApplyCard.StpApplyCardManager> {
  public final StpModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> managerProvider;

  public final Provider<DataCallback<FlowState>> schedulerProvider;

  public ApplyCardFactory(StpModule module, Provider<Context> contextProvider,
      Provider<Payee> managerProvider, Provider<DataCallback<FlowState>> schedulerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public STPApplyCard.StpApplyCardManager get() {
    // Each call reads every provider again and asks the module again. Whether callers share one
    // result depends on how this factory is wrapped, for example by a scoped provider.
    return provideInstance(module, contextProvider.get(), managerProvider.get(), schedulerProvider.get());
  }

  public static ApplyCardFactory create(StpModule module, Provider<Context> contextProvider,
      Provider<Payee> managerProvider, Provider<DataCallback<FlowState>> schedulerProvider) {
    return new ApplyCardFactory(module, contextProvider, managerProvider, schedulerProvider);
  }

  public static STPApplyCard.StpApplyCardManager provideInstance(StpModule module, Context context,
      Payee manager, DataCallback<FlowState> scheduler) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
    // missing manager fails here and not at its first use.
    return Preconditions.checkNotNullFromProvides(module.provideApplyCard(context, manager, scheduler));
  }
}
