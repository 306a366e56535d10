/*
 * Binds RetryUseCase.RetryListener by handing the EmptyFlowListener from its provider to
 * ViewModule.provideHandler on each get().
 */
package app.di2;

import app.payment.EmptyFlowListener;
import biometric.RetryUseCase;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ConfigFactory implements Factory<RetryUseCase.RetryListener> {
	public final ViewModule module;

	/**
	 * Read once per get(); this factory keeps no listener between calls.
	 */
	public final Provider<EmptyFlowListener> provider;

	public ConfigFactory(ViewModule module, Provider<EmptyFlowListener> provider) {
		this.module = module;
		this.provider = provider;
	}

	@Override
	public RetryUseCase.RetryListener get() {
		return provideConfig(module, provider.get());
	}

	public static ConfigFactory create(ViewModule module,
			Provider<EmptyFlowListener> provider) {
		return new ConfigFactory(module, provider);
	}

	public static RetryUseCase.RetryListener provideConfig(ViewModule instance,
			EmptyFlowListener handler) {
		// Throws NullPointerException if provideHandler returns null, so the binding is never
		// null.
		return Preconditions.checkNotNullFromProvides(instance.provideHandler(handler));
	}
}
