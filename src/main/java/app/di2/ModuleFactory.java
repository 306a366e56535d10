/*
 * Dagger factory binding DataCallback<FlowState> to ActivityModule.provideTransactionFlow, which
 * it calls again on each get.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.flow2.FlowState;
import app.usecase.DataCallback;

@DaggerGenerated
public final class ModuleFactory implements Factory<DataCallback<FlowState>> {
  public final ActivityModule module;

  public ModuleFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public DataCallback<FlowState> get() {
    // Delegates to the static form so that both paths share the null check.
    return provideModule(module);
  }

  public static ModuleFactory create(ActivityModule module) {
    return new ModuleFactory(module);
  }

  public static DataCallback<FlowState> provideModule(ActivityModule instance) {
    // Throws if the module method returns null instead of passing null into the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideTransactionFlow());
  }
}
