/*
 * Dagger factory for CardsManagerImpl: it keeps providers for the owned-card collection and the
 * session callback, and get pulls one value from each and passes them to newInstance, which calls
 * the injected constructor.
 */
package com.bridenix.manager;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;

import app.flow2.FlowState;
import app.usecase.DataCallback;

import java.util.Collection;

import javax.inject.Provider;

import lib.ibm.model.OwnCard;

@QualifierMetadata
public final class CardsManagerImplFactory implements Factory<CardsManagerImpl> {
  public final Provider<Collection<OwnCard>> ownCardsProvider;

  public final Provider<DataCallback<FlowState>> sessionLockProvider;

  public CardsManagerImplFactory(Provider<Collection<OwnCard>> ownCardsProvider,
      Provider<DataCallback<FlowState>> sessionLockProvider) {
    this.ownCardsProvider = ownCardsProvider;
    this.sessionLockProvider = sessionLockProvider;
  }

  @Override
  public CardsManagerImpl get() {
    // The providers are queried on every call, so each get builds a new manager from whatever
    // values they supply at that moment.
    return newInstance(ownCardsProvider.get(), sessionLockProvider.get());
  }

  public static CardsManagerImplFactory create(Provider<Collection<OwnCard>> ownCardsProvider,
      Provider<DataCallback<FlowState>> sessionLockProvider) {
    return new CardsManagerImplFactory(ownCardsProvider, sessionLockProvider);
  }

  public static CardsManagerImpl newInstance(Collection<OwnCard> ownCards,
      DataCallback<FlowState> sessionLock) {
    return new CardsManagerImpl(ownCards, sessionLock);
  }
}
