/*
 * Dagger factory for EmptyStepListener: get asks the provider for an Injector on every call and
 * builds a new listener through newInstance, so this factory never shares an instance.
 */
package app.payment;

import app.navigation.Injector;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
public final class EmptyStepListenerFactory implements Factory<EmptyStepListener> {
  public final Provider<Injector> provider;

  public EmptyStepListenerFactory(Provider<Injector> provider) {
    this.provider = provider;
  }

  @Override
  public EmptyStepListener get() {
    return newInstance(provider.get());
  }

  public static EmptyStepListenerFactory create(Provider<Injector> provider) {
    return new EmptyStepListenerFactory(provider);
  }

  public static EmptyStepListener newInstance(Injector factory) {
    return new EmptyStepListener(factory);
  }
}
