/*
 * Produces an Applicant through AppModule.managerConfig from a ComponentFactory, an
 * AbstractProfileAuthenticator.AccountHolder, a Context and a FeatureFlags. get() draws each value
 * from its provider on every call, in that order, and delegates to provideModel. Nothing is cached
 * here, so each call reaches the module again.
 */
package app.di;

import android.content.Context;

import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.manager.ComponentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Applicant;

import app.payment.FeatureFlags;

@dagger.internal.QualifierMetadata
public final class ModelFactory implements Factory<Applicant> {
  public final AppModule module;

  public final Provider<ComponentFactory> managerProvider;

  /**
   * Despite its name, this provider yields the AccountHolder, which is passed second to
   * managerConfig.
   */
  public final Provider<AbstractProfileAuthenticator.AccountHolder> helperProvider;

  public final Provider<Context> contextProvider;

  /**
   * Yields FeatureFlags, not a scheduler; the value is passed last as the scheduler argument.
   */
  public final Provider<FeatureFlags> schedulerProvider;

  public ModelFactory(AppModule module, Provider<ComponentFactory> managerProvider,
      Provider<AbstractProfileAuthenticator.AccountHolder> helperProvider,
      Provider<Context> contextProvider, Provider<FeatureFlags> schedulerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.helperProvider = helperProvider;
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Applicant get() {
    // An exception from any provider stops the call before managerConfig runs.
    return provideModel(module, managerProvider.get(), helperProvider.get(), contextProvider.get(), schedulerProvider.get());
  }

  public static ModelFactory create(AppModule module, Provider<ComponentFactory> managerProvider,
      Provider<AbstractProfileAuthenticator.AccountHolder> helperProvider,
      Provider<Context> contextProvider, Provider<FeatureFlags> schedulerProvider) {
    return new ModelFactory(module, managerProvider, helperProvider, contextProvider, schedulerProvider);
  }

  public static Applicant provideModel(AppModule module, ComponentFactory manager,
      AbstractProfileAuthenticator.AccountHolder helper, Context context, FeatureFlags scheduler) {
    // Throws NullPointerException if managerConfig returns null, so callers never receive a null
    // Applicant.
    return Preconditions.checkNotNullFromProvides(module.managerConfig(manager, helper, context, scheduler));
  }
}
