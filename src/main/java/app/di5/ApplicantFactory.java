/*
 * Dagger factory that supplies an Applicant from ServiceRequestModule. Each get() reads a
 * ComponentFactory, an account holder, a Context and the FeatureFlags from their providers, in
 * that order, and hands them to provideApplicant through proxyProvide. Nothing is cached here, so
 * every get() asks the module again.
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
public final class ApplicantFactory implements Factory<Applicant> {
  public final ServiceRequestModule module;

  public final Provider<ComponentFactory> managerProvider;

  public final Provider<AbstractProfileAuthenticator.AccountHolder> managerEntryProvider;

  public final Provider<Context> contextProvider;

  public final Provider<FeatureFlags> serviceProvider;

  public ApplicantFactory(ServiceRequestModule module, Provider<ComponentFactory> managerProvider,
      Provider<AbstractProfileAuthenticator.AccountHolder> managerEntryProvider, Provider<Context> contextProvider,
      Provider<FeatureFlags> serviceProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.managerEntryProvider = managerEntryProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Applicant get() {
    // All four providers are read on every call, so each get() receives whatever those providers
    // return at that moment.
    return proxyProvide(module, managerProvider.get(), managerEntryProvider.get(), contextProvider.get(), serviceProvider.get());
  }

  public static ApplicantFactory create(ServiceRequestModule module,
      Provider<ComponentFactory> managerProvider,
      Provider<AbstractProfileAuthenticator.AccountHolder> managerEntryProvider, Provider<Context> contextProvider,
      Provider<FeatureFlags> serviceProvider) {
    return new ApplicantFactory(module, managerProvider, managerEntryProvider, contextProvider, serviceProvider);
  }

  /**
   * Static entry that takes already resolved arguments and skips the providers; get() routes
   * through it so both paths share the same null check.
   */
  public static Applicant proxyProvide(ServiceRequestModule instance, ComponentFactory manager,
      AbstractProfileAuthenticator.AccountHolder managerEntry, Context context, FeatureFlags service) {
    // checkNotNullFromProvides throws a NullPointerException if provideApplicant returns null, so
    // callers never receive a null Applicant.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicant(manager, managerEntry, context, service));
  }
}
