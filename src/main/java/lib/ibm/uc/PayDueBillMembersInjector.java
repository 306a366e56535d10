/*
 * Dagger members injector that fills the module, exceptionHandler, view and saver fields of a
 * PayDueBillUseCase from four providers. create is a static factory that only forwards its
 * providers to the constructor. injectMembers calls get() on each provider once per injection and
 * assigns the results to the matching fields. The static injectSaver and injectView set a single
 * field directly from a given value, with no provider involved.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayDueBillMembersInjector implements MembersInjector<PayDueBillUseCase> {

    public final Provider<BaseUseCase.UseCaseModule> dependencyProvider;

    public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;

    public final Provider<PayDueBillUseCase.BillView> viewProvider;

    public final Provider<PayDueBillUseCase.BillSaver> saverProvider;

    public PayDueBillMembersInjector(
            Provider<BaseUseCase.UseCaseModule> dependencyProvider,
            Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
            Provider<PayDueBillUseCase.BillView> viewProvider,
            Provider<PayDueBillUseCase.BillSaver> saverProvider) {
        this.dependencyProvider = dependencyProvider;
        this.exceptionHandlerProvider = exceptionHandlerProvider;
        this.viewProvider = viewProvider;
        this.saverProvider = saverProvider;
    }

    public static MembersInjector<PayDueBillUseCase> create(
            Provider<BaseUseCase.UseCaseModule> dependencyProvider,
            Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
            Provider<PayDueBillUseCase.BillView> viewProvider,
            Provider<PayDueBillUseCase.BillSaver> saverProvider) {
        return new PayDueBillMembersInjector(
                dependencyProvider, exceptionHandlerProvider, viewProvider, saverProvider);
    }

    @Override
    public void injectMembers(PayDueBillUseCase instance) {
        // Each injection calls get() again. Whether two use cases share an instance therefore
        // depends on how each provider is bound.
        instance.module = dependencyProvider.get();
        instance.exceptionHandler = exceptionHandlerProvider.get();
        instance.view = viewProvider.get();
        instance.saver = saverProvider.get();
    }

    /**
     * Overwrites only the saver and leaves the other injected fields as they are.
     */
    public static void injectSaver(PayDueBillUseCase instance, PayDueBillUseCase.BillSaver saver) {
        instance.saver = saver;
    }

    public static void injectView(PayDueBillUseCase instance, PayDueBillUseCase.BillView view) {
        instance.view = view;
    }
}
