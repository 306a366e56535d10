/*
 * Dagger members injector for LoadProfile. It holds providers for the inherited module and
 * exceptionHandler fields and for the view, profile manager and secure database. injectMembers
 * assigns one get() result to each of the five fields, and create is a static factory over the
 * same providers. The static inject methods each set one of the three use case fields directly.
 */
package app.usecase;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import lib.ibm.uc.BaseUseCase;

@dagger.internal.QualifierMetadata
public final class LoadProfileInjector implements MembersInjector<LoadProfile> {
	public final Provider<BaseUseCase.UseCaseModule> module;

	public final Provider<Thread.UncaughtExceptionHandler> exceptionHandler;

	public final Provider<LoadProfile.LoadProfileView> view;

	public final Provider<LoadProfile.ProfileManager> profileManager;

	public final Provider<LoadProfile.SecureDatabase> secureDatabase;

	/**
	 * create forwards its providers in this order: module, handler, view, manager, database. The
	 * parameters here must keep that order.
	 */
	public LoadProfileInjector(
			Provider<BaseUseCase.UseCaseModule> module, 
			Provider<Thread.UncaughtExceptionHandler> exceptionHandler, 
			Provider<LoadProfile.LoadProfileView> view, 
			Provider<LoadProfile.ProfileManager> profileManager, 
			Provider<LoadProfile.SecureDatabase> secureDatabase) {  
		this.module = module;
		this.exceptionHandler = exceptionHandler;
		this.view = view;
		this.profileManager = profileManager;
		this.secureDatabase = secureDatabase;
	}

	public static MembersInjector<LoadProfile> create(
			Provider<BaseUseCase.UseCaseModule> module, 
			Provider<Thread.UncaughtExceptionHandler> exceptionHandler, 
			Provider<LoadProfile.LoadProfileView> view, 
			Provider<LoadProfile.ProfileManager> profileManager, 
			Provider<LoadProfile.SecureDatabase> secureDatabase) {      
		return new LoadProfileInjector(module, exceptionHandler, view, profileManager, secureDatabase);
	}

	@Override
	public void injectMembers(LoadProfile instance) {
		// The superclass fields are set before the use case's own, and every call runs all five
		// get() calls again.
		instance.module = module.get();
		instance.exceptionHandler = exceptionHandler.get();
		instance.view = view.get();
		instance.profileManager = profileManager.get();
		instance.secureDatabase = secureDatabase.get();
	}

	@InjectedFieldSignature("com.bridenix.uc.LoadProfile.profileManager")
	public static void injectProfileManager(LoadProfile instance, LoadProfile.ProfileManager profileManager) {
		instance.profileManager = profileManager;
	}

	/**
	 * Sets only the database field from the argument, and uses no provider.
	 */
	@InjectedFieldSignature("com.bridenix.uc.LoadProfile.secureDatabase")
	public static void injectSecureDatabase(LoadProfile instance, LoadProfile.SecureDatabase secureDatabase) {
		instance.secureDatabase = secureDatabase;
	}

	@InjectedFieldSignature("com.bridenix.uc.LoadProfile.ui")
	public static void injectView(LoadProfile instance, LoadProfile.LoadProfileView view) {
		instance.view = view;
	}
}
