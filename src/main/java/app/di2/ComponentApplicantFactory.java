/*
 * Dagger factory for the Applicant model. On each get() it reads four inputs, the manager-package
 * ComponentFactory, the AccountHolder, an Android Context and FeatureFlags, and hands them to
 * ComponentModule.provideModel. The static create and provideModel mirror the constructor and
 * get(), so generated components can call either form.
 */
package app.di2;

import android.content.Context;

import com.bridenix.manager.AbstractProfileAuthenticator.AccountHolder;
import com.bridenix.manager.ComponentFactory;

import javax.inject.Provider;

import app.payment.FeatureFlags;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.model.Applicant;

@DaggerGenerated
public final class ComponentApplicantFactory implements Factory<Applicant> {
  public final ComponentModule module;

  public final Provider<ComponentFactory> managerProvider;

  public final Provider<AccountHolder> managerRegistryProvider;

  public final Provider<Context> contextProvider;

  public final Provider<FeatureFlags> configProvider;

  public ComponentApplicantFactory(ComponentModule module, Provider<ComponentFactory> managerProvider,
      Provider<AccountHolder> managerRegistryProvider, Provider<Context> contextProvider,
      Provider<FeatureFlags> configProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.managerRegistryProvider = managerRegistryProvider;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Applicant get() {
    // Providers are read left to right, once each per call, and nothing is cached here, so each
    // get() runs provideModel again.
    return provideModel(module, managerProvider.get(), managerRegistryProvider.get(), contextProvider.get(), configProvider.get());
  }

  public static ComponentApplicantFactory create(ComponentModule module,
      Provider<ComponentFactory> managerProvider,
      Provider<AccountHolder> managerRegistryProvider, Provider<Context> contextProvider,
      Provider<FeatureFlags> configProvider) {
    return new ComponentApplicantFactory(module, managerProvider, managerRegistryProvider, contextProvider, configProvider);
  }

  public static Applicant provideModel(ComponentModule instance,
      ComponentFactory manager, AccountHolder registry, Context context, FeatureFlags config) {
    // The module's result must be non-null; a null Applicant surfaces as NullPointerException at
    // this point instead of later at an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideModel(manager, registry, context, config));
  }
}
