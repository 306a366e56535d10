/*
 * Dagger members injector for AuthenticateOtp, holding one Provider for each of its four injected
 * fields. injectMembers takes a value from each provider and assigns it to the matching public
 * field, and create is a static factory for the same injector. The static inject methods each
 * assign one supplied value directly, without a provider. Unlike the injectors for VoidUseCase
 * subclasses, it sets no module or exceptionHandler.
 */
package app.usecase;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class AuthenticateOtpInjector implements MembersInjector<AuthenticateOtp> {
	public final Provider<AuthenticateOtp.AuthenticateOtpView> view;

	public final Provider<AuthenticateOtp.OtpAuthenticator> authenticator;

	public final Provider<AuthenticateOtp.SecureDatabase> secureDatabase;

	public final Provider<AuthenticateOtp.OtpContext> context;

	public AuthenticateOtpInjector(
			Provider<AuthenticateOtp.AuthenticateOtpView> view, 
			Provider<AuthenticateOtp.OtpAuthenticator> authenticator, 
			Provider<AuthenticateOtp.SecureDatabase> secureDatabase, 
			Provider<AuthenticateOtp.OtpContext> context) {  
		this.view = view;
		this.authenticator = authenticator;
		this.secureDatabase = secureDatabase;
		this.context = context;
	}

	public static MembersInjector<AuthenticateOtp> create(
			Provider<AuthenticateOtp.AuthenticateOtpView> view, 
			Provider<AuthenticateOtp.OtpAuthenticator> authenticator, 
			Provider<AuthenticateOtp.SecureDatabase> secureDatabase, 
			Provider<AuthenticateOtp.OtpContext> context) {      
		return new AuthenticateOtpInjector(view, authenticator, secureDatabase, context);
	}

	@Override
	public void injectMembers(AuthenticateOtp instance) {
		// Each call fetches values again from all four providers. Injecting the same instance
		// twice therefore replaces every field with whatever the bindings return at that moment.
		instance.view = view.get();
		instance.authenticator = authenticator.get();
		instance.secureDatabase = secureDatabase.get();
		instance.context = context.get();
	}

	@InjectedFieldSignature("com.bridenix.uc.AuthenticateOtp.authenticator")
	public static void injectAuthenticator(AuthenticateOtp instance, AuthenticateOtp.OtpAuthenticator authenticator) {
		instance.authenticator = authenticator;
	}

	@InjectedFieldSignature("com.bridenix.uc.AuthenticateOtp.context")
	public static void injectContext(AuthenticateOtp instance, AuthenticateOtp.OtpContext context) {
		instance.context = context;
	}

	@InjectedFieldSignature("com.bridenix.uc.AuthenticateOtp.secureDatabase")
	public static void injectSecureDatabase(AuthenticateOtp instance, AuthenticateOtp.SecureDatabase secureDatabase) {
		instance.secureDatabase = secureDatabase;
	}

	@InjectedFieldSignature("com.bridenix.uc.AuthenticateOtp.ui")
	public static void injectView(AuthenticateOtp instance, AuthenticateOtp.AuthenticateOtpView view) {
		instance.view = view;
	}
}
