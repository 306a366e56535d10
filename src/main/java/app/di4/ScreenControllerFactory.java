/*
 * Resolves a Context and the flow's DataCallback<FlowState> on every get, in that order, and
 * passes both to PriteRixModule.provideProductManager to obtain a CreateLeadProductManager. Unlike
 * ControllerFactory and MfpFactory, it takes no Payee.
 */
package app.di4;

import android.content.Context;

import app.flow2.FlowState;
import app.usecase.DataCallback;
import app.usecase2.CreateLead.CreateLeadProductManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies CreateLeadProductManager from PriteRixModule.provideScreenController, given a
 * Context and the flow's DataCallback<FlowState>.
 */
@dagger.internal.QualifierMetadata
public final class ScreenControllerFactory implements Factory<CreateLeadProductManager> {
  public final PriteRixModule module;

  public final Provider<Context> contextProvider;

  public final Provider<DataCallback<FlowState>> sessionProvider;

  public ScreenControllerFactory(PriteRixModule module, Provider<Context> contextProvider,
      Provider<DataCallback<FlowState>> sessionProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CreateLeadProductManager get() {
    // Each call asks both providers again, so the manager receives whatever those providers'
    // scoping yields.
    return provideScreenController(module, contextProvider.get(), sessionProvider.get());
  }

  public static ScreenControllerFactory create(PriteRixModule module,
      Provider<Context> contextProvider, Provider<DataCallback<FlowState>> sessionProvider) {
    // create only stores the module and providers; nothing is resolved until get runs.
    return new ScreenControllerFactory(module, contextProvider, sessionProvider);
  }

  public static CreateLeadProductManager provideScreenController(PriteRixModule module,
      Context context, DataCallback<FlowState> session) {
    // A null manager from the module becomes a NullPointerException from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideProductManager(context, session));
  }
}
