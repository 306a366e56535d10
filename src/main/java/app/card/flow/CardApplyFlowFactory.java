/*
 * A Dagger factory for CardApplyFlow: each get() takes an Injector from the provider and
 * constructs a new flow, so every call returns a separate instance.
 */
package app.card.flow;

import javax.inject.Provider;

import app.navigation.Injector;

@dagger.internal.QualifierMetadata
public final class CardApplyFlowFactory implements dagger.internal.Factory<CardApplyFlow> {
  public final Provider<Injector> provider;

  public CardApplyFlowFactory(Provider<Injector> provider) {
    this.provider = provider;
  }

  @Override
  public CardApplyFlow get() {
    return newInstance(provider.get());
  }

  public static CardApplyFlowFactory create(Provider<Injector> provider) {
    return new CardApplyFlowFactory(provider);
  }

  public static CardApplyFlow newInstance(Injector injector) {
    return new CardApplyFlow(injector);
  }
}
