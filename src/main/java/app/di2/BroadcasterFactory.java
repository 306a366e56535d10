/*
 * Dagger factory producing a DataCallback<FlowState>. On each get it resolves the presenter from
 * its provider, then passes it to the module method. No result is cached here.
 */
package app.di2;

import app.flow2.FlowState;
import app.payment.CardSetupPresenter;
import app.usecase.DataCallback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds DataCallback<FlowState> from a CardSetupPresenter through SecondaryModule.provideBroadcaster.
 */
@DaggerGenerated
public final class BroadcasterFactory implements Factory<DataCallback<FlowState>> {
  public final SecondaryModule module;

  public final Provider<CardSetupPresenter> provider;

  public BroadcasterFactory(SecondaryModule module, Provider<CardSetupPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DataCallback<FlowState> get() {
    // The presenter is pulled on every call, so its own scope, not this factory, decides whether
    // instances are shared.
    return provideBroadcaster(module, provider.get());
  }

  public static BroadcasterFactory create(SecondaryModule module,
      Provider<CardSetupPresenter> provider) {
    return new BroadcasterFactory(module, provider);
  }

  /**
   * Static entry point taking an already resolved CardSetupPresenter.
   */
  public static DataCallback<FlowState> provideBroadcaster(SecondaryModule instance,
      CardSetupPresenter cardPresenter) {
    // A null return from the module fails here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideBroadcaster(cardPresenter));
  }
}
