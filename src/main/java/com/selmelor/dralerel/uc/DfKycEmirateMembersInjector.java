/*
 * Fills a DfKycEmirate's injected fields from four providers: two for state held by its base use
 * case, and one each for the screen actor and the manager. create only wraps the constructor.
 * injectMembers must run before the use case executes, and it calls get() on every provider each
 * time, so whether instances are shared depends on how each provider is bound.
 */
package com.selmelor.dralerel.uc;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import lib.ibm.uc.BaseUseCase;

@QualifierMetadata
public final class DfKycEmirateMembersInjector implements MembersInjector<DfKycEmirate> {
    public final Provider<BaseUseCase.UseCaseModule> baseInjector;

    public final Provider<Thread.UncaughtExceptionHandler> exceptionHandler;

    public final Provider<DfKycEmirate.DfKycEmirateUi> uiProvider;

    public final Provider<DfKycEmirate.DfKycEmirateManager> managerProvider;

    public DfKycEmirateMembersInjector(Provider<BaseUseCase.UseCaseModule> baseInjector,
                                       Provider<Thread.UncaughtExceptionHandler> exceptionHandler,
                                       Provider<DfKycEmirate.DfKycEmirateUi> uiProvider,
                                       Provider<DfKycEmirate.DfKycEmirateManager> managerProvider) {
        this.baseInjector = baseInjector;
        this.exceptionHandler = exceptionHandler;
        this.uiProvider = uiProvider;
        this.managerProvider = managerProvider;
    }

    public static MembersInjector<DfKycEmirate> create(Provider<BaseUseCase.UseCaseModule> baseInjector,
                                                       Provider<Thread.UncaughtExceptionHandler> exceptionHandler,
                                                       Provider<DfKycEmirate.DfKycEmirateUi> uiProvider,
                                                       Provider<DfKycEmirate.DfKycEmirateManager> managerProvider) {
        return new DfKycEmirateMembersInjector(
                baseInjector, exceptionHandler, uiProvider, managerProvider);
    }

    @Override
    public void injectMembers(DfKycEmirate instance) {
        // module and exceptionHandler are fields inherited from the base use case; only ui and the
        // manager are declared in DfKycEmirate.
        instance.module = baseInjector.get();
        instance.exceptionHandler = exceptionHandler.get();
        instance.ui = uiProvider.get();
        instance.dfKycEmirateManager = managerProvider.get();
    }

    /**
     * Sets only the manager field, for callers that inject one field at a time; the annotation
     * string names the exact field it writes.
     */
    @InjectedFieldSignature("com.selmelor.dralerel.uc.DfKycEmirate.dfKycEmirateManager")
    public static void injectDfKycEmirateManager(
            DfKycEmirate instance, DfKycEmirate.DfKycEmirateManager dfKycEmirateManager) {
        instance.dfKycEmirateManager = dfKycEmirateManager;
    }

    /**
     * Single-field form for the screen actor, matching the manager setter above.
     */
    @InjectedFieldSignature("com.selmelor.dralerel.uc.DfKycEmirate.ui")
    public static void injectUi(DfKycEmirate instance, DfKycEmirate.DfKycEmirateUi ui) {
        instance.ui = ui;
    }
}
