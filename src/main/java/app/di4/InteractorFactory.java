/*
 * Exposes ServiceModule.provideSessionHolder as a Factory of ActionContracts.ApplicationModel.
 * get() pulls a ScreenHolder from gatewayProvider and passes it to provideInstance, which forbids
 * a null result.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import contracts.ActionContracts;
import app.card.flow.ScreenHolder;

import javax.inject.Provider;

@DaggerGenerated
public final class InteractorFactory implements Factory<ActionContracts.ApplicationModel> {
  public final ServiceModule module;

  public final Provider<ScreenHolder> gatewayProvider;

  public InteractorFactory(ServiceModule module, Provider<ScreenHolder> gatewayProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public ActionContracts.ApplicationModel get() {
    // No caching: each get() fetches a ScreenHolder and calls the module again.
    return provideInstance(module, gatewayProvider.get());
  }

  public static InteractorFactory create(ServiceModule module,
      Provider<ScreenHolder> gatewayProvider) {
    return new InteractorFactory(module, gatewayProvider);
  }

  public static ActionContracts.ApplicationModel provideInstance(ServiceModule module,
      ScreenHolder gatewayProvider) {
    // Throws a NullPointerException if provideSessionHolder returns null.
    return Preconditions.checkNotNullFromProvides(module.provideSessionHolder(gatewayProvider));
  }
}
