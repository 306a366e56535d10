/*
 * Dagger members injector for LoadBeneficiaryDetails. Besides the manager and view, it supplies
 * the inherited module and exceptionHandler fields. injectMembers takes one value from each of the
 * four providers, and create is a static factory over the same four. The static inject methods
 * assign the manager or the view directly, with no provider involved.
 */
package app.usecase;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import lib.ibm.uc.BaseUseCase;

@dagger.internal.QualifierMetadata
public final class LoadBeneficiaryDetailsInjector implements MembersInjector<LoadBeneficiaryDetails> {
	public final Provider<BaseUseCase.UseCaseModule> module;

	public final Provider<Thread.UncaughtExceptionHandler> exceptionHandler;

	public final Provider<LoadBeneficiaryDetails.BeneficiaryManager> beneficiaryManager;

	public final Provider<LoadBeneficiaryDetails.LoadBeneficiaryDetailsView> view;

	public LoadBeneficiaryDetailsInjector(
			Provider<BaseUseCase.UseCaseModule> module, 
			Provider<Thread.UncaughtExceptionHandler> exceptionHandler, 
			Provider<LoadBeneficiaryDetails.BeneficiaryManager> beneficiaryManager, 
			Provider<LoadBeneficiaryDetails.LoadBeneficiaryDetailsView> view) {  
		this.module = module;
		this.exceptionHandler = exceptionHandler;
		this.beneficiaryManager = beneficiaryManager;
		this.view = view;
	}

	public static MembersInjector<LoadBeneficiaryDetails> create(
			Provider<BaseUseCase.UseCaseModule> module, 
			Provider<Thread.UncaughtExceptionHandler> exceptionHandler, 
			Provider<LoadBeneficiaryDetails.BeneficiaryManager> beneficiaryManager, 
			Provider<LoadBeneficiaryDetails.LoadBeneficiaryDetailsView> view) {      
		return new LoadBeneficiaryDetailsInjector(module, exceptionHandler, beneficiaryManager, view);
	}

	@Override
	public void injectMembers(LoadBeneficiaryDetails instance) {
		// The superclass fields come first, then the manager and the view. get() runs on every
		// injection, so the bindings' scopes decide whether instances are shared.
		instance.module = module.get();
		instance.exceptionHandler = exceptionHandler.get();
		instance.beneficiaryManager = beneficiaryManager.get();
		instance.view = view.get();
	}

	/**
	 * Direct assignment of a supplied manager that consults no provider and leaves the view as it
	 * is.
	 */
	@InjectedFieldSignature("com.bridenix.uc.LoadBeneficiaryDetails.beneficiaryManager")
	public static void injectBeneficiaryManager(
			LoadBeneficiaryDetails instance, LoadBeneficiaryDetails.BeneficiaryManager beneficiaryManager) {
		instance.beneficiaryManager = beneficiaryManager;
	}

	@InjectedFieldSignature("com.bridenix.uc.LoadBeneficiaryDetails.ui")
	public static void injectView(LoadBeneficiaryDetails instance, LoadBeneficiaryDetails.LoadBeneficiaryDetailsView view) {
		instance.view = view;
	}
}
