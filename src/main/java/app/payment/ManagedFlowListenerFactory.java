/*
 * Dagger factory for ManagedFlowListener: each get call pulls a fresh Injector and UseCase2 from
 * its two providers and passes them to the listener constructor in that order.
 */
package app.payment;

import app.flow2.FlowState;
import app.navigation.Injector;
import com.morkim.tectonic.usecase.UseCase2;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
public final class ManagedFlowListenerFactory implements Factory<ManagedFlowListener> {
  public final Provider<Injector> provider;

  public final Provider<UseCase2<FlowState>> useCaseProvider;

  public ManagedFlowListenerFactory(Provider<Injector> provider,
      Provider<UseCase2<FlowState>> useCaseProvider) {
    this.provider = provider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ManagedFlowListener get() {
    return newInstance(provider.get(), useCaseProvider.get());
  }

  public static ManagedFlowListenerFactory create(Provider<Injector> provider,
      Provider<UseCase2<FlowState>> useCaseProvider) {
    return new ManagedFlowListenerFactory(provider, useCaseProvider);
  }

  /**
   * Being static, newInstance lets a caller that already holds both dependencies build the
   * listener without a factory or providers.
   */
  public static ManagedFlowListener newInstance(Injector factory,
      UseCase2<FlowState> useCase) {
    return new ManagedFlowListener(factory, useCase);
  }
}
