package app.di4;

import android.content.Context;

import app.payment.FeatureFlags;

import com.bridenix.manager.AbstractProfileAuthenticator.AccountHolder;
import com.bridenix.manager.ComponentFactory;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import lib.ibm.model.Applicant;

/**
 * Provides the Applicant through AppModule3.provideModel. All four providers are read again on
 * every get, so each Applicant gets current values.
 */
@dagger.internal.QualifierMetadata
public final class CardPaymentApplicantFactory implements dagger.internal.Factory<Applicant> {
  public final AppModule3 module;

  public final Provider<ComponentFactory> componentFactoryProvider;

  public final Provider<AccountHolder> accountHolderProvider;

  public final Provider<Context> contextProvider;

  public final Provider<FeatureFlags> sessionInfoProvider;

  public CardPaymentApplicantFactory(AppModule3 module, Provider<ComponentFactory> componentFactoryProvider,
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

  public static CardPaymentApplicantFactory create(AppModule3 module,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<AccountHolder> accountHolderProvider, Provider<Context> contextProvider,
      Provider<FeatureFlags> sessionInfoProvider) {
    return new CardPaymentApplicantFactory(module, componentFactoryProvider, accountHolderProvider, contextProvider, sessionInfoProvider);
  }

  /**
   * Argument order follows AppModule3.provideModel: ComponentFactory, AccountHolder, Context, then
   * FeatureFlags. The FeatureFlags value is passed in a parameter named sessionInfo.
   */
  public static Applicant provideModel(AppModule3 instance, ComponentFactory componentFactory,
      AccountHolder accountHolder, Context context, FeatureFlags sessionInfo) {
    return Preconditions.checkNotNullFromProvides(instance.provideModel(componentFactory, accountHolder, context, sessionInfo));
  }
}
