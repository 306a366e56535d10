/*
 * Supplies AbstractProfileAuthenticator objects for a Dagger graph by delegating to
 * AppModule.managerBuilder. The four Provider fields are resolved only inside get(), never in the
 * constructor, so building the factory creates no dependency. Each get() resolves all four again
 * and keeps nothing, leaving any reuse to the providers and the module; create only calls the
 * constructor.
 */
package app.di;

import android.content.Context;

import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.manager.AbstractProfileAuthenticator.AccountHolder;
import com.bridenix.manager.ComponentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.payment.FeatureFlags;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class ManagerFactory implements Factory<AbstractProfileAuthenticator> {
  public final AppModule component;

  public final Provider<ComponentFactory> dependencyProvider;

  public final Provider<AccountHolder> configProvider;

  public final Provider<Context> contextProvider;

  public final Provider<FeatureFlags> clientProvider;

  public ManagerFactory(AppModule component, Provider<ComponentFactory> dependencyProvider,
      Provider<AccountHolder> configProvider, Provider<Context> contextProvider,
      Provider<FeatureFlags> clientProvider) {
    this.component = component;
    this.dependencyProvider = dependencyProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public AbstractProfileAuthenticator get() {
    // Providers are called left to right, ComponentFactory first, so one that throws stops the
    // later ones from running.
    return provideManager(component, dependencyProvider.get(), configProvider.get(), contextProvider.get(), clientProvider.get());
  }

  public static ManagerFactory create(AppModule component,
        Provider<ComponentFactory> dependencyProvider, Provider<AccountHolder> configProvider, Provider<Context> contextProvider, Provider<FeatureFlags> clientProvider) {
    return new ManagerFactory(component, dependencyProvider, configProvider, contextProvider, clientProvider);
  }

  public static AbstractProfileAuthenticator provideManager(AppModule component, ComponentFactory dependency, AccountHolder config, Context context,
      FeatureFlags client) {
    // checkNotNullFromProvides throws NullPointerException if managerBuilder returns null, instead
    // of passing null on to whatever needs the authenticator.
    return Preconditions.checkNotNullFromProvides(component.managerBuilder(dependency, config, context, client));
  }
}
