/*
 * Supplies an Injector backed by AuthenticateOtpModule. create and the constructor wire the module
 * and activity provider, and get() delegates to the static providePresenter with the holder it
 * reads.
 */
package app.di2;

import app.activity.ActivityHolder;
import com.bridenix.ui.BaseActivity;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation.Injector;

/**
 * Builds the Injector from AuthenticateOtpModule.provideNavigator. Each get() reads a new ActivityHolder
 * from the provider, and nothing is cached in this class.
 */
@DaggerGenerated
public final class AuthenticateOtpInjectorFactory implements Factory<Injector> {
	public final AuthenticateOtpModule module;

	public final Provider<ActivityHolder<BaseActivity>> activityProvider;

	public AuthenticateOtpInjectorFactory(AuthenticateOtpModule module,
			Provider<ActivityHolder<BaseActivity>> activityProvider) {
		this.module = module;
		this.activityProvider = activityProvider;
	}

	@Override
	public Injector get() {
		return providePresenter(module, activityProvider.get());
	}

	/**
	 * A static alias for the constructor, taking the same module and provider.
	 */
	public static AuthenticateOtpInjectorFactory create(AuthenticateOtpModule module,
			Provider<ActivityHolder<BaseActivity>> activityProvider) {
		return new AuthenticateOtpInjectorFactory(module, activityProvider);
	}

	public static Injector providePresenter(AuthenticateOtpModule instance,
			ActivityHolder<BaseActivity> activity) {
		// A null from provideNavigator becomes a NullPointerException here instead of being
		// injected.
		return Preconditions.checkNotNullFromProvides(instance.provideNavigator(activity));
	}
}
