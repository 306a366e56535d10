/*
 * Stores a LanguageChangeModule and four providers, then builds an Applicant on each get(). It
 * resolves all four dependencies and passes them, in the module method's parameter order, to
 * provideManager. No Applicant is cached here, so repeated calls produce whatever the module
 * returns for each fresh set of arguments.
 */
package app.di2;

import android.content.Context;

import app.payment.FeatureFlags;
import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.manager.ComponentFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.model.Applicant;

import javax.inject.Provider;

/**
 * Dagger factory for Applicant. LanguageChangeModule.provideManager builds it from a
 * ComponentFactory, an account holder, a Context and FeatureFlags.
 */
@DaggerGenerated
public final class ModelFactory implements Factory<Applicant> {
  private final LanguageChangeModule module;

  private final Provider<ComponentFactory> factoryProvider;

  private final Provider<AbstractProfileAuthenticator.AccountHolder> accountHolderProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public ModelFactory(LanguageChangeModule module, Provider<ComponentFactory> factoryProvider,
      Provider<AbstractProfileAuthenticator.AccountHolder> accountHolderProvider,
      Provider<Context> contextProvider, Provider<FeatureFlags> featureFlagsProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.accountHolderProvider = accountHolderProvider;
    this.contextProvider = contextProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public Applicant get() {
    // Java evaluates these arguments left to right, so the factory is resolved first and the
    // feature flags last. If one provider throws, the later ones are not called and the module is
    // never reached.
    return provideInstance(module, factoryProvider.get(), accountHolderProvider.get(), contextProvider.get(), featureFlagsProvider.get());
  }

  public static ModelFactory create(LanguageChangeModule module,
      Provider<ComponentFactory> factoryProvider,
      Provider<AbstractProfileAuthenticator.AccountHolder> accountHolderProvider,
      Provider<Context> contextProvider, Provider<FeatureFlags> featureFlagsProvider) {
    return new ModelFactory(module, factoryProvider, accountHolderProvider, contextProvider, featureFlagsProvider);
  }

  /**
   * The four parameter types are all different, so passing them to provideManager in the wrong
   * order would fail to compile rather than mix up values.
   */
  public static Applicant provideInstance(LanguageChangeModule module, ComponentFactory factory,
      AbstractProfileAuthenticator.AccountHolder accountStore, Context context,
      FeatureFlags settings) {
    // A null Applicant from provideManager is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideManager(factory, accountStore, context, settings));
  }
}
