/*
 * Supplies an Applicant by handing a ComponentFactory, an account holder, a Context and
 * FeatureFlags to TransferModule.provideTransactionModel. The static provideModel makes that call
 * and rejects a null result with NullPointerException. get() reads all four providers on every
 * call and passes their values on. Nothing is cached here, so each get() reaches the module again.
 */
package app.di5;

import android.content.Context;

import app.payment.FeatureFlags;
import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.manager.ComponentFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.model.Applicant;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelFactory implements Factory<Applicant> {
  public final TransferModule module;

  public final Provider<ComponentFactory> managerProvider;

  public final Provider<AbstractProfileAuthenticator.AccountHolder> accountHolderProvider;

  public final Provider<Context> contextProvider;

  public final Provider<FeatureFlags> featureFlagsProvider;

  public ModelFactory(TransferModule module, Provider<ComponentFactory> managerProvider,
      Provider<AbstractProfileAuthenticator.AccountHolder> accountHolderProvider, Provider<Context> contextProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.accountHolderProvider = accountHolderProvider;
    this.contextProvider = contextProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public Applicant get() {
    // Java evaluates the arguments from left to right, so the order is manager, account holder,
    // context, feature flags. A provider that throws stops the later providers from being asked.
    return provideModel(module, managerProvider.get(), accountHolderProvider.get(), contextProvider.get(), featureFlagsProvider.get());
  }

  public static ModelFactory create(TransferModule module,
      Provider<ComponentFactory> managerProvider, Provider<AbstractProfileAuthenticator.AccountHolder> accountHolderProvider,
      Provider<Context> contextProvider, Provider<FeatureFlags> featureFlagsProvider) {
    return new ModelFactory(module, managerProvider, accountHolderProvider, contextProvider, featureFlagsProvider);
  }

  /**
   * A caller that already holds the four values can use this method directly and skip the
   * providers.
   */
  public static Applicant provideModel(TransferModule instance, ComponentFactory manager,
      AbstractProfileAuthenticator.AccountHolder accountHolder, Context context, FeatureFlags featureFlags) {
    return Preconditions.checkNotNullFromProvides(instance.provideTransactionModel(manager, accountHolder, context, featureFlags));
  }
}
