/*
 * Dagger factory for RegistrarImpl: it keeps providers for a Retrofit instance and a flow-state
 * callback, and get pulls one value from each and passes them to newInstance, which calls the
 * RegistrarImpl constructor.
 */
package com.bridenix.manager;

import app.flow2.FlowState;
import app.usecase.DataCallback;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@QualifierMetadata
public final class RegistrarImplFactory implements Factory<RegistrarImpl> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<DataCallback<FlowState>> eventBusProvider;

  public RegistrarImplFactory(Provider<Retrofit> retrofitProvider,
      Provider<DataCallback<FlowState>> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public RegistrarImpl get() {
    // Each call builds a new RegistrarImpl; whether the Retrofit instance is shared depends on its
    // provider.
    return newInstance(retrofitProvider.get(), eventBusProvider.get());
  }

  /**
   * create only wraps the providers, and nothing is fetched from them until get.
   */
  public static RegistrarImplFactory create(Provider<Retrofit> retrofitProvider,
      Provider<DataCallback<FlowState>> eventBusProvider) {
    return new RegistrarImplFactory(retrofitProvider, eventBusProvider);
  }

  public static RegistrarImpl newInstance(Retrofit retrofit,
      DataCallback<FlowState> eventBus) {
    return new RegistrarImpl(retrofit, eventBus);
  }
}
