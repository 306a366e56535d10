/*
 * Dagger members injector for ExitApp. It keeps a Provider for the inherited module and
 * exceptionHandler fields, for the view and for each of the five exit steps. injectMembers reads
 * every provider once and assigns the results, and create is a static factory that passes the
 * eight providers through unchanged. The static inject methods each assign one step or the view
 * directly, and none of them touches module or exceptionHandler.
 */
package app.usecase;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import lib.ibm.uc.BaseUseCase;

@dagger.internal.QualifierMetadata
public final class ExitAppInjector implements MembersInjector<ExitApp> {
	/**
	 * Supplies a superclass field, since ExitApp itself declares no module field.
	 */
	public final Provider<BaseUseCase.UseCaseModule> module;

	public final Provider<Thread.UncaughtExceptionHandler> exceptionHandler;

	public final Provider<ExitApp.ExitAppView> view;

	/**
	 * One provider per exit step, matching the five ExitStep sub-interfaces that ExitApp runs in
	 * sequence.
	 */
	public final Provider<ExitApp.BiometricAuthenticatorStep> biometricAuthenticator;

	public final Provider<ExitApp.AuthenticatorStep> authenticator;

	public final Provider<ExitApp.ResourceManagerStep> resourceManager;

	public final Provider<ExitApp.SecurityManagerStep> securityManager;

	public final Provider<ExitApp.DeviceManagerStep> deviceManager;

	/**
	 * create forwards its eight providers by position, so the parameter order here is the order
	 * create must use.
	 */
	public ExitAppInjector(
			Provider<BaseUseCase.UseCaseModule> module, 
			Provider<Thread.UncaughtExceptionHandler> exceptionHandler, 
			Provider<ExitApp.ExitAppView> view, 
			Provider<ExitApp.BiometricAuthenticatorStep> biometricAuthenticator, 
			Provider<ExitApp.AuthenticatorStep> authenticator, 
			Provider<ExitApp.ResourceManagerStep> resourceManager, 
			Provider<ExitApp.SecurityManagerStep> securityManager, 
			Provider<ExitApp.DeviceManagerStep> deviceManager) {  
		this.module = module;
		this.exceptionHandler = exceptionHandler;
		this.view = view;
		this.biometricAuthenticator = biometricAuthenticator;
		this.authenticator = authenticator;
		this.resourceManager = resourceManager;
		this.securityManager = securityManager;
		this.deviceManager = deviceManager;
	}

	public static MembersInjector<ExitApp> create(
			Provider<BaseUseCase.UseCaseModule> module, 
			Provider<Thread.UncaughtExceptionHandler> exceptionHandler, 
			Provider<ExitApp.ExitAppView> view, 
			Provider<ExitApp.BiometricAuthenticatorStep> biometricAuthenticator, 
			Provider<ExitApp.AuthenticatorStep> authenticator, 
			Provider<ExitApp.ResourceManagerStep> resourceManager, 
			Provider<ExitApp.SecurityManagerStep> securityManager, 
			Provider<ExitApp.DeviceManagerStep> deviceManager) {      
		// The argument order mirrors the constructor signature exactly, from module through
		// deviceManager.
		return new ExitAppInjector(module, exceptionHandler, view, biometricAuthenticator, authenticator, resourceManager, securityManager, deviceManager);
	}

	@Override
	public void injectMembers(ExitApp instance) {
		// The superclass fields are assigned first, then the view and the five steps. get() runs
		// on every call, so the scoping of each binding decides whether step instances are shared
		// between ExitApp runs.
		instance.module = module.get();
		instance.exceptionHandler = exceptionHandler.get();
		instance.view = view.get();
		instance.biometricAuthenticator = biometricAuthenticator.get();
		instance.authenticator = authenticator.get();
		instance.resourceManager = resourceManager.get();
		instance.securityManager = securityManager.get();
		instance.deviceManager = deviceManager.get();
	}

	/**
	 * Sets only the authenticator step and leaves the other seven fields unchanged. The static
	 * inject methods below follow the same one-field pattern.
	 */
	@InjectedFieldSignature("com.bridenix.uc.ExitApp.authenticator")
	public static void injectAuthenticator(ExitApp instance, ExitApp.AuthenticatorStep authenticator) {
		instance.authenticator = authenticator;
	}

	@InjectedFieldSignature("com.bridenix.uc.ExitApp.biometricAuthenticator")
	public static void injectBiometricAuthenticator(
			ExitApp instance, ExitApp.BiometricAuthenticatorStep biometricAuthenticator) {
		instance.biometricAuthenticator = biometricAuthenticator;
	}

	@InjectedFieldSignature("com.bridenix.uc.ExitApp.deviceManager")
	public static void injectDeviceManager(ExitApp instance, ExitApp.DeviceManagerStep deviceManager) {
		instance.deviceManager = deviceManager;
	}

	@InjectedFieldSignature("com.bridenix.uc.ExitApp.resourceManager")
	public static void injectResourceManager(ExitApp instance, ExitApp.ResourceManagerStep resourceManager) {
		instance.resourceManager = resourceManager;
	}

	@InjectedFieldSignature("com.bridenix.uc.ExitApp.securityManager")
	public static void injectSecurityManager(ExitApp instance, ExitApp.SecurityManagerStep securityManager) {
		instance.securityManager = securityManager;
	}

	@InjectedFieldSignature("com.bridenix.uc.ExitApp.ui")
	public static void injectView(ExitApp instance, ExitApp.ExitAppView view) {
		instance.view = view;
	}
}
