/*
 * Builds an Applicant by handing four provided inputs to CardRegistrationModule.provideEngine: a
 * ComponentFactory, an account holder, a Context and FeatureFlags. The factory keeps the module
 * and the four providers and does all its work in get().
 */
package app.di5;

import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.manager.ComponentFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.model.Applicant;
import app.payment.FeatureFlags;

import javax.inject.Provider;

import android.content.Context;

/**
 * Supplies Applicant from CardRegistrationModule.provideEngine. Nothing is cached: each get() resolves all
 * four providers and calls the module again.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideServiceFactory implements Factory<Applicant> {
  public final CardRegistrationModule module;

  // This is com.bridenix.manager.ComponentFactory, not the app.payment.ComponentFactory used by
  // AppModule and ProvideFormPresenterFactory, so the two providers are not interchangeable.
  public final Provider<ComponentFactory> componentFactoryProvider;

  public final Provider<AbstractProfileAuthenticator.AccountHolder> accountHolderProvider;

  public final Provider<Context> contextProvider;

  public final Provider<FeatureFlags> featureFlagsProvider;

  public ProvideServiceFactory(CardRegistrationModule module,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<AbstractProfileAuthenticator.AccountHolder> accountHolderProvider,
      Provider<Context> contextProvider, Provider<FeatureFlags> featureFlagsProvider) {
    this.module = module;
    this.componentFactoryProvider = componentFactoryProvider;
    this.accountHolderProvider = accountHolderProvider;
    this.contextProvider = contextProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public Applicant get() {
    // Providers are called left to right: component factory, account holder, context, then feature
    // flags. An exception from one stops the rest and skips provideEngine.
    return provideService(module, componentFactoryProvider.get(), accountHolderProvider.get(), contextProvider.get(), featureFlagsProvider.get());
  }

  public static ProvideServiceFactory create(CardRegistrationModule module,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<AbstractProfileAuthenticator.AccountHolder> accountHolderProvider,
      Provider<Context> contextProvider, Provider<FeatureFlags> featureFlagsProvider) {
    // Arguments are stored as given, with no null checks.
    return new ProvideServiceFactory(module, componentFactoryProvider, accountHolderProvider, contextProvider, featureFlagsProvider);
  }

  public static Applicant provideService(CardRegistrationModule instance,
      ComponentFactory componentFactory, AbstractProfileAuthenticator.AccountHolder accountHolder,
      Context context, FeatureFlags featureFlags) {
    // A null Applicant from provideEngine raises NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideEngine(componentFactory, accountHolder, context, featureFlags));
  }
}
