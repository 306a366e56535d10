/*
 * Stores the module and a CardApplyFlow provider, and on each get() resolves the flow and runs it
 * through provideEventBus with a null check.
 */
package app.di4;

import app.card.flow.CardApplyFlow;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the DataCallback binding of ActivityBindingsModule. That binding returns the given
 * CardApplyFlow itself.
 */
@DaggerGenerated
public final class ModuleBindingFactory implements Factory<DataCallback<FlowState>> {
  public final ActivityBindingsModule module;

  public final Provider<CardApplyFlow> accountProvider;

  public ModuleBindingFactory(ActivityBindingsModule module,
      Provider<CardApplyFlow> accountProvider) {
    this.module = module;
    this.accountProvider = accountProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    // Whether callers share one flow depends on accountProvider: if it is memoized, every get()
    // returns that same object.
    return provideBoundEventBus(module, accountProvider.get());
  }

  public static ModuleBindingFactory create(ActivityBindingsModule module,
      Provider<CardApplyFlow> accountProvider) {
    return new ModuleBindingFactory(module, accountProvider);
  }

  /**
   * provideEventBus returns its argument, so a null here comes only from a null flow and throws
   * NullPointerException.
   */
  public static DataCallback<FlowState> provideBoundEventBus(ActivityBindingsModule module,
      CardApplyFlow account) {
    return Preconditions.checkNotNullFromProvides(module.provideEventBus(account));
  }
}
