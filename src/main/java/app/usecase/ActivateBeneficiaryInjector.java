/*
 * Dagger members injector for ActivateBeneficiary. It holds one Provider per injected field, and
 * injectMembers takes a value from each provider and assigns it straight onto the use case. The
 * module and exceptionHandler fields it sets are not declared in ActivateBeneficiary, so they come
 * from its superclass. The static create builds an injector from the five providers, and the
 * static inject methods each set a single field without using any provider.
 */
package app.usecase;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import lib.ibm.uc.BaseUseCase;

@dagger.internal.QualifierMetadata
public final class ActivateBeneficiaryInjector implements MembersInjector<ActivateBeneficiary> {
	public final Provider<BaseUseCase.UseCaseModule> module;

	public final Provider<Thread.UncaughtExceptionHandler> exceptionHandler;

	public final Provider<ActivateBeneficiary.ActivateBeneficiaryView> view;

	public final Provider<ActivateBeneficiary.BeneficiaryValidator> validator;

	public final Provider<ActivateBeneficiary.BeneficiaryManager> beneficiaryManager;

	public ActivateBeneficiaryInjector(
			Provider<BaseUseCase.UseCaseModule> module, 
			Provider<Thread.UncaughtExceptionHandler> exceptionHandler, 
			Provider<ActivateBeneficiary.ActivateBeneficiaryView> view, 
			Provider<ActivateBeneficiary.BeneficiaryValidator> validator, 
			Provider<ActivateBeneficiary.BeneficiaryManager> beneficiaryManager) {  
		this.module = module;
		this.exceptionHandler = exceptionHandler;
		this.view = view;
		this.validator = validator;
		this.beneficiaryManager = beneficiaryManager;
	}

	public static MembersInjector<ActivateBeneficiary> create(
			Provider<BaseUseCase.UseCaseModule> module, 
			Provider<Thread.UncaughtExceptionHandler> exceptionHandler, 
			Provider<ActivateBeneficiary.ActivateBeneficiaryView> view, 
			Provider<ActivateBeneficiary.BeneficiaryValidator> validator, 
			Provider<ActivateBeneficiary.BeneficiaryManager> beneficiaryManager) {      
		return new ActivateBeneficiaryInjector(module, exceptionHandler, view, validator, beneficiaryManager);
	}

	@Override
	public void injectMembers(ActivateBeneficiary instance) {
		// get() runs on every injection, so each provider's binding decides whether an instance is
		// new or shared. The superclass fields are assigned before the use case's own view,
		// validator and manager.
		instance.module = module.get();
		instance.exceptionHandler = exceptionHandler.get();
		instance.view = view.get();
		instance.validator = validator.get();
		instance.beneficiaryManager = beneficiaryManager.get();
	}

	/**
	 * Assigns the given manager directly, consults no provider, and leaves every other field
	 * untouched.
	 */
	@InjectedFieldSignature("com.bridenix.uc.ActivateBeneficiary.beneficiaryManger")
	public static void injectBeneficiaryManager(
			ActivateBeneficiary instance, ActivateBeneficiary.BeneficiaryManager beneficiaryManager) {
		instance.beneficiaryManager = beneficiaryManager;
	}

	@InjectedFieldSignature("com.bridenix.uc.ActivateBeneficiary.ui")
	public static void injectView(ActivateBeneficiary instance, ActivateBeneficiary.ActivateBeneficiaryView view) {
		instance.view = view;
	}

	@InjectedFieldSignature("com.bridenix.uc.ActivateBeneficiary.validator")
	public static void injectValidator(ActivateBeneficiary instance, ActivateBeneficiary.BeneficiaryValidator validator) {
		instance.validator = validator;
	}
}
