/*
 * Turns UiModule.provideModel into a Factory of Applicant. On every get() it draws four
 * dependencies from their providers: an account manager, an account holder, an Android Context and
 * FeatureFlags. The static provideInstance makes the actual module call and rejects null, and
 * create() builds the same object as the constructor.
 */
package app.di4;

import com.bridenix.manager.AbstractProfileAuthenticator;
import android.content.Context;

import com.bridenix.manager.ComponentFactory;

import app.payment.FeatureFlags;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.model.Applicant;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelFactory implements Factory<Applicant> {
  public final UiModule module;

  public final Provider<ComponentFactory> managerProvider;

  public final Provider<AbstractProfileAuthenticator.AccountHolder> settingsProvider;

  public final Provider<Context> contextProvider;

  public final Provider<FeatureFlags> preferencesProvider;

  public ModelFactory(UiModule module, Provider<ComponentFactory> managerProvider,
      Provider<AbstractProfileAuthenticator.AccountHolder> settingsProvider, Provider<Context> contextProvider,
      Provider<FeatureFlags> preferencesProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Applicant get() {
    // Providers are read left to right in argument order each time. If one throws, the later ones
    // are not read and the module is not called.
    return provideInstance(module, managerProvider.get(), settingsProvider.get(), contextProvider.get(), preferencesProvider.get());
  }

  public static ModelFactory create(UiModule module, Provider<ComponentFactory> managerProvider,
      Provider<AbstractProfileAuthenticator.AccountHolder> settingsProvider, Provider<Context> contextProvider,
      Provider<FeatureFlags> preferencesProvider) {
    return new ModelFactory(module, managerProvider, settingsProvider, contextProvider, preferencesProvider);
  }

  public static Applicant provideInstance(UiModule module, ComponentFactory managerProvider,
      AbstractProfileAuthenticator.AccountHolder settingsProvider, Context contextProvider, FeatureFlags preferencesProvider) {
    // A null from provideModel becomes a NullPointerException here, so an Applicant from this
    // factory is never null.
    return Preconditions.checkNotNullFromProvides(module.provideModel(managerProvider, settingsProvider, contextProvider, preferencesProvider));
  }
}
