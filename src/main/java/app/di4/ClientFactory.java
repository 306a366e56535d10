/*
 * Adapts ApplyForProductModule.provideStorage to Dagger's Factory so that a component can request
 * a ProductManager. get() resolves both providers on every call, and the static provideClient can
 * also be called directly.
 */
package app.di4;

import android.content.Context;

import app.usecase.DataCallback;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.flow2.FlowState;
import app.usecase2.ApplyForProduct.ProductManager;

import javax.inject.Provider;

/**
 * Supplies ProductManager through ApplyForProductModule.provideStorage from a Context and a DataCallback.
 */
@DaggerGenerated
public final class ClientFactory implements Factory<ProductManager> {
  public final ApplyForProductModule module;

  public final Provider<Context> contextProvider;

  public final Provider<DataCallback<FlowState>> gatewayProvider;

  public ClientFactory(ApplyForProductModule module, Provider<Context> contextProvider,
      Provider<DataCallback<FlowState>> gatewayProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public ProductManager get() {
    // Nothing is cached here, so two get() calls run provideStorage twice unless the caller wraps
    // this factory, for example in DoubleCheck.
    return provideClient(module, contextProvider.get(), gatewayProvider.get());
  }

  public static ClientFactory create(ApplyForProductModule module, Provider<Context> contextProvider,
      Provider<DataCallback<FlowState>> gatewayProvider) {
    return new ClientFactory(module, contextProvider, gatewayProvider);
  }

  public static ProductManager provideClient(ApplyForProductModule instance, Context context,
      DataCallback<FlowState> gateway) {
    // checkNotNullFromProvides throws NullPointerException if provideStorage returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideStorage(context, gateway));
  }
}
