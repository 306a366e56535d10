/*
 * Dagger factory for EmptyFlowListener: get asks the provider for an Injector on every call and
 * builds a new listener through newInstance, so this factory never shares an instance.
 */
package app.payment;

import app.navigation.Injector;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
public final class EmptyFlowListenerFactory implements Factory<EmptyFlowListener> {
  public final Provider<Injector> provider;

  public EmptyFlowListenerFactory(Provider<Injector> provider) {
    this.provider = provider;
  }

  @Override
  public EmptyFlowListener get() {
    return newInstance(provider.get());
  }

  public static EmptyFlowListenerFactory create(Provider<Injector> provider) {
    return new EmptyFlowListenerFactory(provider);
  }

  public static EmptyFlowListener newInstance(Injector factory) {
    return new EmptyFlowListener(factory);
  }
}
