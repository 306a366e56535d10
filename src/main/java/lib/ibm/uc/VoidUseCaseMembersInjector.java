/*
 * Fills only the two inherited fields, module and exceptionHandler, on any VoidUseCase, as a
 * Dagger MembersInjector; the type parameter R plays no part in the injection.
 */
package lib.ibm.uc;

import java.lang.Thread.UncaughtExceptionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.ibm.uc.BaseUseCase.UseCaseModule;

public final class VoidUseCaseMembersInjector<R> implements MembersInjector<VoidUseCase<R>> {
    public final Provider<UseCaseModule> baseViewProvider;
    public final Provider<UncaughtExceptionHandler> exceptionHandlerProvider;

    /**
     * Stores the providers without resolving them.
     */
    public VoidUseCaseMembersInjector(Provider<UseCaseModule> baseViewProvider, Provider<UncaughtExceptionHandler> exceptionHandlerProvider) {
        this.baseViewProvider = baseViewProvider;
        this.exceptionHandlerProvider = exceptionHandlerProvider;
    }

    public static <R> MembersInjector<VoidUseCase<R>> create(Provider<UseCaseModule> baseViewProvider, Provider<UncaughtExceptionHandler> exceptionHandlerProvider) {
        return new VoidUseCaseMembersInjector<>(baseViewProvider, exceptionHandlerProvider);
    }

    /**
     * Each call resolves both providers once and overwrites whatever module and exceptionHandler
     * held before.
     */
    @Override
    public void injectMembers(VoidUseCase<R> instance) {
        instance.module = this.baseViewProvider.get();
        instance.exceptionHandler = this.exceptionHandlerProvider.get();
    }
}
