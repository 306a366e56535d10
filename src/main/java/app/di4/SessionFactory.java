/*
 * Dagger factory that turns an Injector into a ScreenHolder through
 * ServiceModule.provideContractService. In DaggerAppComponentImpl the Injector comes from the
 * memoized RemoteClientFactory and this factory is memoized too, giving one ScreenHolder per
 * component.
 */
package app.di4;

import app.card.flow.ScreenHolder;
import app.navigation.Injector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class SessionFactory implements Factory<ScreenHolder> {
  public final ServiceModule module;

  public final Provider<Injector> clientProvider;

  public SessionFactory(ServiceModule module, Provider<Injector> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public ScreenHolder get() {
    return provideSessionClient(module, clientProvider.get());
  }

  public static SessionFactory create(ServiceModule module, Provider<Injector> clientProvider) {
    return new SessionFactory(module, clientProvider);
  }

  public static ScreenHolder provideSessionClient(ServiceModule instance, Injector client) {
    // A null ScreenHolder from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideContractService(client));
  }
}
