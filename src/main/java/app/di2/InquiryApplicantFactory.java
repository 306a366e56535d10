/*
 * Builds an Applicant from four dependencies by calling InquiryModule.provideAppState. get()
 * fetches each dependency from its provider, and provideInstance makes the module call and checks
 * the result for null.
 */
package app.di2;

import android.content.Context;

import app.payment.FeatureFlags;
import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.manager.ComponentFactory;
import lib.ibm.model.Applicant;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class InquiryApplicantFactory implements Factory<Applicant> {
  private final InquiryModule module;

  private final Provider<ComponentFactory> managerProvider;

  private final Provider<AbstractProfileAuthenticator.AccountHolder> listenerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlags> dependencyProvider;

  /**
   * Holds providers, not values, so nothing is looked up until get() runs.
   */
  public InquiryApplicantFactory(InquiryModule module, Provider<ComponentFactory> managerProvider,
      Provider<AbstractProfileAuthenticator.AccountHolder> listenerProvider, Provider<Context> contextProvider,
      Provider<FeatureFlags> dependencyProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.listenerProvider = listenerProvider;
    this.contextProvider = contextProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public Applicant get() {
    // The four providers are queried in argument order on every call, and the result is not
    // cached. Two get() calls therefore make two provideAppState calls.
    return provideInstance(module, managerProvider.get(), listenerProvider.get(), contextProvider.get(), dependencyProvider.get());
  }

  /**
   * Same as calling the constructor with the same arguments.
   */
  public static InquiryApplicantFactory create(InquiryModule module,
      Provider<ComponentFactory> managerProvider,
      Provider<AbstractProfileAuthenticator.AccountHolder> listenerProvider, Provider<Context> contextProvider,
      Provider<FeatureFlags> dependencyProvider) {
    return new InquiryApplicantFactory(module, managerProvider, listenerProvider, contextProvider, dependencyProvider);
  }

  public static Applicant provideInstance(InquiryModule module, ComponentFactory manager,
      AbstractProfileAuthenticator.AccountHolder listener, Context context, FeatureFlags dependency) {
    // Throws a NullPointerException if provideAppState returns null, so callers never receive a
    // null Applicant.
    return Preconditions.checkNotNullFromProvides(module.provideAppState(manager, listener, context, dependency));
  }
}
