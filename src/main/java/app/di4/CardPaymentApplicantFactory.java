package app.di4;

import android.content.Context;

import app.payment.FeatureFlags;

import com.bridenix.manager.AbstractProfileAuthenticator.AccountHolder;
import com.bridenix.manager.ComponentFactory;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import lib.ibm.model.Applicant;

/**
 * Provides the Applicant through CardPaymentModule.provideModel. All four providers are read again on
 * every get, so each Applicant gets current values.
 */
@dagger.internal.QualifierMetadata
public final class CardPaymentApplicantFactory implements dagger.internal.Factory<Applicant> {
  public final CardPaymentModule module;

  public final Provider<ComponentFactory> componentFactoryProvider;

  public final Provider<AccountHolder> accountHolderProvider;

  public final Provider<Context> contextProvider;

  public final Provider<FeatureFlags> sessionInfoProvider;

  public CardPaymentApplicantFactory(CardPaymentModule module, Provider<ComponentFactory> componentFactoryProvider,
      Provider<AccountHolder> accountHolderProvider, Provider<Context> contextProvider,
      Provider<FeatureFlags> sessionInfoProvider) {
    this.module = module;
    this.componentFactoryProvider = componentFactoryProvider;
    this.accountHolderProvider = accountHolderProvider;
    this.contextProvider = contextProvider;
    this.sessionInfoProvider = sessionInfoProvider;
  }

  @Override
  public Applicant get() {
    return provideModel(module, componentFactoryProvider.get(), accountHolderProvider.get(), contextProvider.get(), sessionInfoProvider.get());
  }

  public static CardPaymentApplicantFactory create(CardPaymentModule module,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<AccountHolder> accountHolderProvider, Provider<Context> contextProvider,
      Provider<FeatureFlags> sessionInfoProvider) {
    return new CardPaymentApplicantFactory(module, componentFactoryProvider, accountHolderProvider, contextProvider, sessionInfoProvider);
  }

  /**
   * Argument order follows CardPaymentModule.provideModel: ComponentFactory, AccountHolder, Context, then
   * FeatureFlags. The FeatureFlags value is passed in a parameter named sessionInfo.
   */
  public static Applicant provideModel(CardPaymentModule instance, ComponentFactory componentFactory,
      AccountHolder accountHolder, Context context, FeatureFlags sessionInfo) {
    return Preconditions.checkNotNullFromProvides(instance.provideModel(componentFactory, accountHolder, context, sessionInfo));
  }
}
