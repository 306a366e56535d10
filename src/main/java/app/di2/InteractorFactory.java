/*
 * Dagger factory that obtains a LanguageChangeUseCase.SettingsSource from
 * LanguageChangeModule.provideActivityManager. Each get resolves the ComponentFactory,
 * AccountHolder, Context and FeatureFlags providers in that order. It forwards them, with the
 * module, through the static method, which turns a null result into NullPointerException.
 */
package app.di2;

import android.content.Context;

import app.payment.FeatureFlags;
import com.bridenix.manager.AbstractProfileAuthenticator.AccountHolder;
import com.bridenix.manager.ComponentFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.LanguageChangeUseCase.SettingsSource;

/**
 * Unscoped factory for LanguageChangeUseCase.SettingsSource, built by
 * LanguageChangeModule.provideActivityManager. AppComponentImpl wraps it in DoubleCheck, so there it runs
 * once.
 */
@DaggerGenerated
public final class InteractorFactory implements Factory<SettingsSource> {
  public final LanguageChangeModule module;

  /**
   * In AppComponentImpl this provider reads getAccountManager afresh on each call, so without the
   * DoubleCheck wrapper every get would query the parent component again.
   */
  public final Provider<ComponentFactory> componentFactoryProvider;

  public final Provider<AccountHolder> accountHolderProvider;

  public final Provider<Context> contextProvider;

  /**
   * Feature flags passed through unchanged as the module's last argument.
   */
  public final Provider<FeatureFlags> featureFlagsProvider;

  public InteractorFactory(LanguageChangeModule module, Provider<ComponentFactory> componentFactoryProvider,
      Provider<AccountHolder> accountHolderProvider, Provider<Context> contextProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.module = module;
    this.componentFactoryProvider = componentFactoryProvider;
    this.accountHolderProvider = accountHolderProvider;
    this.contextProvider = contextProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public SettingsSource get() {
    // If any provider throws, the ones after it are skipped and the module is not called.
    return provideActivityManager(module, componentFactoryProvider.get(), accountHolderProvider.get(), contextProvider.get(), featureFlagsProvider.get());
  }

  public static InteractorFactory create(LanguageChangeModule module,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<AccountHolder> accountHolderProvider, Provider<Context> contextProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    // AppComponentImpl uses this form to build its settings-source provider; it is equivalent to
    // the constructor.
    return new InteractorFactory(module, componentFactoryProvider, accountHolderProvider, contextProvider, featureFlagsProvider);
  }

  /**
   * A null from the module throws NullPointerException. ComponentFactory here is
   * com.bridenix.manager.ComponentFactory, not the app.payment type.
   */
  public static SettingsSource provideActivityManager(LanguageChangeModule instance,
      ComponentFactory componentFactory, AccountHolder accountHolder, Context context,
      FeatureFlags featureFlags) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivityManager(componentFactory, accountHolder, context, featureFlags));
  }
}
