/*
 * Fills the injectable fields of an UpdateApp use case, as a Dagger MembersInjector. Four
 * providers are stored at construction or by create. injectMembers resolves each one once per call
 * and writes module, exceptionHandler, updatePresenter and updateSource. setActions and setView
 * each write one of the last two fields directly.
 */
package lib.ibm.uc;

import java.lang.Thread.UncaughtExceptionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.ibm.uc.BaseUseCase.UseCaseModule;
import lib.ibm.uc.UpdateApp.UpdatePresenter;
import lib.ibm.uc.UpdateApp.UpdateSource;

public final class UpdateAppMembersInjector implements MembersInjector<UpdateApp> {
    public final Provider<UseCaseModule> baseViewProvider;
    public final Provider<UncaughtExceptionHandler> exceptionHandlerProvider;
    /**
     * Supplies the UpdatePresenter; both injectMembers and setActions store it in updatePresenter.
     */
    public final Provider<UpdatePresenter> actionsProvider;
    /**
     * Supplies the UpdateSource; both injectMembers and setView store it in updateSource.
     */
    public final Provider<UpdateSource> viewProvider;

    public UpdateAppMembersInjector(Provider<UseCaseModule> baseViewProvider, Provider<UncaughtExceptionHandler> exceptionHandlerProvider, Provider<UpdatePresenter> actionsProvider, Provider<UpdateSource> viewProvider) {
        this.baseViewProvider = baseViewProvider;
        this.exceptionHandlerProvider = exceptionHandlerProvider;
        this.actionsProvider = actionsProvider;
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<UpdateApp> create(Provider<UseCaseModule> baseViewProvider, Provider<UncaughtExceptionHandler> exceptionHandlerProvider, Provider<UpdatePresenter> actionsProvider, Provider<UpdateSource> viewProvider) {
        return new UpdateAppMembersInjector(baseViewProvider, exceptionHandlerProvider, actionsProvider, viewProvider);
    }

    public static void setActions(UpdateApp instance, UpdatePresenter actions) {
        instance.updatePresenter = actions;
    }

    public static void setView(UpdateApp instance, UpdateSource view) {
        instance.updateSource = view;
    }

    /**
     * The inherited fields are written before the use case's own, with no null check on what each
     * provider returns.
     */
    @Override
    public void injectMembers(UpdateApp instance) {
        instance.module = this.baseViewProvider.get();
        instance.exceptionHandler = this.exceptionHandlerProvider.get();
        instance.updatePresenter = this.actionsProvider.get();
        instance.updateSource = this.viewProvider.get();
    }
}
