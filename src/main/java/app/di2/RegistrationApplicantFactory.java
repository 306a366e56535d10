/*
 * Yields the Applicant model from RegistrationModule.provideModelService. The constructor and the
 * static create take the same five arguments and only store them. All the work happens in get(),
 * which reads the ComponentFactory, AccountHolder, Context and FeatureFlags providers in that
 * order and hands them to the static provideModel.
 */
package app.di2;

import android.content.Context;

import app.payment.FeatureFlags;
import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.manager.ComponentFactory;
import lib.ibm.model.Applicant;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces Applicant through RegistrationModule.provideModelService. Every get() calls all four providers,
 * so each call can hand the module new dependency instances unless those providers cache.
 */
@DaggerGenerated
public final class RegistrationApplicantFactory implements Factory<Applicant> {
	public final RegistrationModule module;

	public final Provider<ComponentFactory> managerProvider;

	public final Provider<AbstractProfileAuthenticator.AccountHolder> handlerProvider;

	public final Provider<Context> contextProvider;

	/**
	 * The FeatureFlags dependency, named executor in the module call, is passed as the last
	 * argument.
	 */
	public final Provider<FeatureFlags> executorProvider;

	public RegistrationApplicantFactory(RegistrationModule module, Provider<ComponentFactory> managerProvider,
			Provider<AbstractProfileAuthenticator.AccountHolder> handlerProvider, Provider<Context> contextProvider,
			Provider<FeatureFlags> executorProvider) {
		this.module = module;
		this.managerProvider = managerProvider;
		this.handlerProvider = handlerProvider;
		this.contextProvider = contextProvider;
		this.executorProvider = executorProvider;
	}

	@Override
	public Applicant get() {
		return provideModel(module, managerProvider.get(), handlerProvider.get(), contextProvider.get(), executorProvider.get());
	}

	public static RegistrationApplicantFactory create(RegistrationModule module,
			Provider<ComponentFactory> managerProvider,
			Provider<AbstractProfileAuthenticator.AccountHolder> handlerProvider, Provider<Context> contextProvider,
			Provider<FeatureFlags> executorProvider) {
		return new RegistrationApplicantFactory(module, managerProvider, handlerProvider, contextProvider, executorProvider);
	}

	/**
	 * Static, so the same construction can run without a factory instance once the four
	 * dependencies are resolved.
	 */
	public static Applicant provideModel(RegistrationModule instance,
			ComponentFactory manager, AbstractProfileAuthenticator.AccountHolder handler, Context context,
			FeatureFlags executor) {
		// checkNotNullFromProvides throws NullPointerException if provideModelService returns
		// null, so callers of get() never receive a null Applicant.
		return Preconditions.checkNotNullFromProvides(instance.provideModelService(manager, handler, context, executor));
	}
}
