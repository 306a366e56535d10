/*
 * Dagger factory that builds a RefundRepository from four providers, asking each provider for a
 * value on every get call. create and the constructor only store the providers, so nothing is
 * resolved before get. newInstance passes the values positionally to the repository constructor,
 * and the converterProvider value becomes the repository's idGenerator.
 */
package com.bridenix.banking;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;

import app.flow2.FlowState;

import javax.inject.Provider;

import app.context.Payee;

import app.usecase.DataCallback;

@QualifierMetadata
public final class RefundRepositoryFactory implements Factory<RefundRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<RefundRepository.RefundCache> cacheProvider;

  private final Provider<Payee> converterProvider;

  private final Provider<DataCallback<FlowState>> lockerProvider;

  public RefundRepositoryFactory(Provider<Context> contextProvider,
      Provider<RefundRepository.RefundCache> cacheProvider, Provider<Payee> converterProvider,
      Provider<DataCallback<FlowState>> lockerProvider) {
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
    this.converterProvider = converterProvider;
    this.lockerProvider = lockerProvider;
  }

  @Override
  public RefundRepository get() {
    // Providers are called in constructor order (context, cache, Payee, locker), and each get
    // builds a new repository; whether repositories share one cache depends on what cacheProvider
    // returns.
    return newInstance(contextProvider.get(), cacheProvider.get(), converterProvider.get(), lockerProvider.get());
  }

  public static RefundRepositoryFactory create(Provider<Context> contextProvider,
      Provider<RefundRepository.RefundCache> cacheProvider, Provider<Payee> converterProvider,
      Provider<DataCallback<FlowState>> lockerProvider) {
    return new RefundRepositoryFactory(contextProvider, cacheProvider, converterProvider, lockerProvider);
  }

  public static RefundRepository newInstance(Context context, RefundRepository.RefundCache cache, Payee idGenerator,
      DataCallback<FlowState> locker) {
    return new RefundRepository(context, cache, idGenerator, locker);
  }
}
