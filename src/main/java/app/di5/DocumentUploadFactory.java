/*
 * Supplies a DfKycEmirate.DfKycEmirateManager. get() takes a context, a payee and a flow-state
 * callback from three providers and passes them, with the StpModule, to provideInstance, which
 * calls StpModule.provideCardManager.
 */
package app.di5;

import android.content.Context;

import app.context.Payee;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import com.selmelor.dralerel.uc.DfKycEmirate;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DocumentUploadFactory implements Factory<DfKycEmirate.DfKycEmirateManager> {
  public final StpModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> managerProvider;

  public final Provider<DataCallback<FlowState>> schedulerProvider;

  public DocumentUploadFactory(StpModule module, Provider<Context> contextProvider,
      Provider<Payee> managerProvider, Provider<DataCallback<FlowState>> schedulerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DfKycEmirate.DfKycEmirateManager get() {
    // The providers are read anew on every call, so each get() asks the module again. Caching
    // depends on how this factory is wrapped.
    return provideInstance(module, contextProvider.get(), managerProvider.get(), schedulerProvider.get());
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static DocumentUploadFactory create(StpModule module,
      Provider<Context> contextProvider, Provider<Payee> managerProvider,
      Provider<DataCallback<FlowState>> schedulerProvider) {
    return new DocumentUploadFactory(module, contextProvider, managerProvider, schedulerProvider);
  }

  /**
   * Static, so code that already holds the values can bypass the providers. A null from the module
   * throws NullPointerException.
   */
  public static DfKycEmirate.DfKycEmirateManager provideInstance(StpModule module, Context context,
      Payee manager, DataCallback<FlowState> scheduler) {
    return Preconditions.checkNotNullFromProvides(module.provideCardManager(context, manager, scheduler));
  }
}
