/*
 * Supplies TorlaNixModule's DfAppRateManager binding to the object graph by wrapping the module
 * method in the Factory interface and a null check.
 */
package app.di5;

import android.content.Context;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import app.usecase2.DfAppRate;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the rate manager. Each get() pulls a fresh context and data callback from the
 * providers and passes both to TorlaNixModule.
 */
@DaggerGenerated
public final class ContextServiceFactory implements Factory<DfAppRate.DfAppRateManager> {
  public final TorlaNixModule module;

  public final Provider<Context> contextProvider;

  public final Provider<DataCallback<FlowState>> serviceProvider;

  public ContextServiceFactory(TorlaNixModule module, Provider<Context> contextProvider,
      Provider<DataCallback<FlowState>> serviceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DfAppRate.DfAppRateManager get() {
    return proxyProvide(module, contextProvider.get(), serviceProvider.get());
  }

  /**
   * create() only stores the module and the two providers; no provider is read until get() is
   * called.
   */
  public static ContextServiceFactory create(TorlaNixModule module,
      Provider<Context> contextProvider, Provider<DataCallback<FlowState>> serviceProvider) {
    return new ContextServiceFactory(module, contextProvider, serviceProvider);
  }

  /**
   * Static form for callers that already hold a context and callback; get() goes through it as
   * well, so both paths share the same check.
   */
  public static DfAppRate.DfAppRateManager proxyProvide(TorlaNixModule instance, Context context,
      DataCallback<FlowState> useCase) {
    // checkNotNullFromProvides throws a NullPointerException when provideAppRateManager returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppRateManager(context, useCase));
  }
}
