/*
 * Dagger Factory for Applicant. Each get() resolves four dependencies: a ComponentFactory, an
 * AbstractProfileAuthenticator.AccountHolder, a Context and FeatureFlags. It hands them to
 * PaymentModule.provideModel and returns the null-checked result. No Applicant is kept, so every
 * call yields what the module builds at that moment.
 */
package app.di2;

import android.content.Context;

import javax.inject.Provider;

import app.payment.FeatureFlags;
import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.manager.ComponentFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.model.Applicant;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProvideModelFactory implements Factory<Applicant> {
  public final PaymentModule module;

  public final Provider<ComponentFactory> authManagerProvider;

  // Yields the AccountHolder passed as provideModel's second argument.
  public final Provider<AbstractProfileAuthenticator.AccountHolder> accountStoreProvider;

  public final Provider<Context> contextProvider;

  // Despite its name, this provider yields FeatureFlags, which are passed last to provideModel.
  public final Provider<FeatureFlags> loginContextProvider;

  // The provider order here matches create, get() and provideInstance. Reordering one without the
  // others would pass dependencies into the wrong slots wherever the types coincide.
  public ProvideModelFactory(PaymentModule module, Provider<ComponentFactory> authManagerProvider,
      Provider<AbstractProfileAuthenticator.AccountHolder> accountStoreProvider, Provider<Context> contextProvider,
      Provider<FeatureFlags> loginContextProvider) {
    this.module = module;
    this.authManagerProvider = authManagerProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.contextProvider = contextProvider;
    this.loginContextProvider = loginContextProvider;
  }

  @Override
  public Applicant get() {
    // Resolution runs left to right. A failure in an early provider skips the rest and the module
    // call.
    return provideInstance(module, authManagerProvider.get(), accountStoreProvider.get(), contextProvider.get(), loginContextProvider.get());
  }

  public static ProvideModelFactory create(PaymentModule module,
      Provider<ComponentFactory> authManagerProvider,
      Provider<AbstractProfileAuthenticator.AccountHolder> accountStoreProvider, Provider<Context> contextProvider,
      Provider<FeatureFlags> loginContextProvider) {
    return new ProvideModelFactory(module, authManagerProvider, accountStoreProvider, contextProvider, loginContextProvider);
  }

  public static Applicant provideInstance(PaymentModule module, ComponentFactory authManager,
      AbstractProfileAuthenticator.AccountHolder accountStore, Context context, FeatureFlags loginContext) {
    // Throws NullPointerException if provideModel returns null.
    return Preconditions.checkNotNullFromProvides(module.provideModel(authManager, accountStore, context, loginContext));
  }
}
