/*
 * Dependency-injection factory for TransferFlow. get reads the injector provider on each call and
 * builds a new flow, create wraps a provider, and newInstance builds from an injector already in
 * hand.
 */
package app.card.flow;

import app.navigation.Injector;

import dagger.internal.Factory;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class TransferFlowFactory implements Factory<TransferFlow> {
  public final Provider<Injector> contextProvider;

  public TransferFlowFactory(Provider<Injector> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TransferFlow get() {
    return newInstance(contextProvider.get());
  }

  public static TransferFlowFactory create(Provider<Injector> contextProvider) {
    return new TransferFlowFactory(contextProvider);
  }

  public static TransferFlow newInstance(Injector context) {
    return new TransferFlow(context);
  }
}
