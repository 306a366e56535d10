package app.di4;

import android.content.Context;

import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.manager.ComponentFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.model.Applicant;
import app.payment.FeatureFlags;

/**
 * Builds the Applicant through RemoteModule.provideApplicant. The inputs are the account manager,
 * account holder, context and feature flags.
 */
@DaggerGenerated
public final class RemoteApplicantFactory implements Factory<Applicant> {
  public final RemoteModule module;

  public final Provider<ComponentFactory> managerProvider;

  public final Provider<AbstractProfileAuthenticator.AccountHolder> accountHolderProvider;

  public final Provider<Context> contextProvider;

  /**
   * cardProvider supplies the FeatureFlags argument, which is passed last.
   */
  public final Provider<FeatureFlags> cardProvider;

  public RemoteApplicantFactory(RemoteModule module, Provider<ComponentFactory> managerProvider,
      Provider<AbstractProfileAuthenticator.AccountHolder> accountHolderProvider,
      Provider<Context> contextProvider, Provider<FeatureFlags> cardProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.accountHolderProvider = accountHolderProvider;
    this.contextProvider = contextProvider;
    this.cardProvider = cardProvider;
  }

  @Override
  public Applicant get() {
    return provideModel(module, managerProvider.get(), accountHolderProvider.get(), contextProvider.get(), cardProvider.get());
  }

  public static RemoteApplicantFactory create(RemoteModule module,
      Provider<ComponentFactory> managerProvider,
      Provider<AbstractProfileAuthenticator.AccountHolder> accountHolderProvider,
      Provider<Context> contextProvider, Provider<FeatureFlags> cardProvider) {
    return new RemoteApplicantFactory(module, managerProvider, accountHolderProvider, contextProvider, cardProvider);
  }

  /**
   * Argument order must match provideApplicant: manager, account holder, context, flags.
   */
  public static Applicant provideModel(RemoteModule instance, ComponentFactory manager,
      AbstractProfileAuthenticator.AccountHolder accountHolder, Context context,
      FeatureFlags card) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplicant(manager, accountHolder, context, card));
  }
}
