/*
 * Fills the injectable fields of a WelcomeUser use case, as a Dagger MembersInjector. Five
 * providers are stored at construction or by create and are resolved only in injectMembers. That
 * method writes the inherited module and exceptionHandler, then nextScreen, welcomeView and
 * settings. setUseCaseClass, setActions and setView each assign one of those three fields
 * directly, from a value the caller already holds.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UseCase;

import java.lang.Thread.UncaughtExceptionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.ibm.uc.BaseUseCase.UseCaseModule;
import lib.ibm.uc.WelcomeUser.WelcomeSettings;
import lib.ibm.uc.WelcomeUser.WelcomeView;

public final class WelcomeUserMembersInjector implements MembersInjector<WelcomeUser> {
    public final Provider<UseCaseModule> baseViewProvider;
    public final Provider<UncaughtExceptionHandler> exceptionHandlerProvider;
    /**
     * Supplies a class, not an instance: nextScreen receives a Class of some UseCase<Void> subtype.
     */
    public final Provider<Class<? extends UseCase<Void>>> useCaseClassProvider;
    /**
     * Supplies the WelcomeView that is written into the welcomeView field.
     */
    public final Provider<WelcomeView> viewProvider;
    /**
     * Supplies the WelcomeSettings that injectMembers and setActions write into the settings
     * field.
     */
    public final Provider<WelcomeSettings> actionsProvider;

    /**
     * Keeps the providers unresolved, so a failing binding surfaces only inside injectMembers.
     */
    public WelcomeUserMembersInjector(Provider<UseCaseModule> baseViewProvider, Provider<UncaughtExceptionHandler> exceptionHandlerProvider, Provider<Class<? extends UseCase<Void>>> useCaseClassProvider, Provider<WelcomeView> viewProvider, Provider<WelcomeSettings> actionsProvider) {
        this.baseViewProvider = baseViewProvider;
        this.exceptionHandlerProvider = exceptionHandlerProvider;
        this.useCaseClassProvider = useCaseClassProvider;
        this.viewProvider = viewProvider;
        this.actionsProvider = actionsProvider;
    }

    public static MembersInjector<WelcomeUser> create(Provider<UseCaseModule> baseViewProvider, Provider<UncaughtExceptionHandler> exceptionHandlerProvider, Provider<Class<? extends UseCase<Void>>> useCaseClassProvider, Provider<WelcomeView> viewProvider, Provider<WelcomeSettings> actionsProvider) {
        return new WelcomeUserMembersInjector(baseViewProvider, exceptionHandlerProvider, useCaseClassProvider, viewProvider, actionsProvider);
    }

    public static void setUseCaseClass(WelcomeUser instance, Class<? extends UseCase<Void>> useCaseClass) {
        instance.nextScreen = useCaseClass;
    }

    public static void setActions(WelcomeUser instance, WelcomeSettings actions) {
        instance.settings = actions;
    }

    public static void setView(WelcomeUser instance, WelcomeView view) {
        instance.welcomeView = view;
    }

    /**
     * Writes the inherited fields first, then nextScreen, welcomeView and settings. Each
     * provider's get() runs once per call, and its result is stored as returned, null included.
     */
    @Override
    public void injectMembers(WelcomeUser instance) {
        instance.module = this.baseViewProvider.get();
        instance.exceptionHandler = this.exceptionHandlerProvider.get();
        instance.nextScreen = this.useCaseClassProvider.get();
        instance.welcomeView = this.viewProvider.get();
        instance.settings = this.actionsProvider.get();
    }
}
