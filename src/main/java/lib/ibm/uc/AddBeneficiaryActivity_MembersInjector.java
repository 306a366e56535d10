/*
 * Fills the dependency fields of a Logout instance from six providers, implementing
 * dagger.MembersInjector. The constructor and create only store the providers, and no provider is
 * queried until injectMembers runs. injectMembers pulls one value from each provider and writes it
 * straight into the matching field of the target. The static setters write one field each without
 * consulting any provider, so a caller can replace a single collaborator on an existing instance.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class AddBeneficiaryActivity_MembersInjector implements MembersInjector<Logout> {
    /**
     * Fills the module field that Logout inherits; this provider and the exception handler
     * provider come first in every parameter list, as in the other injectors in this package.
     */
    public final Provider<BaseUseCase.UseCaseModule> moduleProvider;
    public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;
    public final Provider<Logout.LogoutView> logoutViewProvider;
    public final Provider<Logout.LogoutSession> logoutSessionProvider;
    public final Provider<Logout.RemoteLogout> remoteLogoutProvider;
    public final Provider<Logout.LocalCache> localCacheProvider;

    public AddBeneficiaryActivity_MembersInjector(
            Provider<BaseUseCase.UseCaseModule> moduleProvider,
            Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
            Provider<Logout.LogoutView> logoutViewProvider,
            Provider<Logout.LogoutSession> logoutSessionProvider,
            Provider<Logout.RemoteLogout> remoteLogoutProvider,
            Provider<Logout.LocalCache> localCacheProvider) {
        this.moduleProvider = moduleProvider;
        this.exceptionHandlerProvider = exceptionHandlerProvider;
        this.logoutViewProvider = logoutViewProvider;
        this.logoutSessionProvider = logoutSessionProvider;
        this.remoteLogoutProvider = remoteLogoutProvider;
        this.localCacheProvider = localCacheProvider;
    }

    /**
     * Returns the same object the public constructor builds, typed as the MembersInjector
     * interface so callers depend only on that contract.
     */
    public static MembersInjector<Logout> create(
            Provider<BaseUseCase.UseCaseModule> moduleProvider,
            Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
            Provider<Logout.LogoutView> logoutViewProvider,
            Provider<Logout.LogoutSession> logoutSessionProvider,
            Provider<Logout.RemoteLogout> remoteLogoutProvider,
            Provider<Logout.LocalCache> localCacheProvider) {
        return new AddBeneficiaryActivity_MembersInjector(
                moduleProvider, exceptionHandlerProvider, logoutViewProvider, logoutSessionProvider, remoteLogoutProvider, localCacheProvider);
    }

    /**
     * There are setters for the four Logout collaborators but none for module or exceptionHandler,
     * which are set only through injectMembers.
     */
    public static void setLocalCache(Logout instance, Logout.LocalCache localCache) {
        instance.localCache = localCache;
    }

    public static void setLogoutSession(Logout instance, Logout.LogoutSession logoutSession) {
        instance.logoutSession = logoutSession;
    }

    public static void setRemoteLogout(Logout instance, Logout.RemoteLogout remoteLogout) {
        instance.remoteLogout = remoteLogout;
    }

    public static void setLogoutView(Logout instance, Logout.LogoutView logoutView) {
        instance.logoutView = logoutView;
    }

    @Override
    public void injectMembers(Logout instance) {
        instance.module = moduleProvider.get();
        instance.exceptionHandler = exceptionHandlerProvider.get();
        instance.logoutView = logoutViewProvider.get();
        instance.logoutSession = logoutSessionProvider.get();
        instance.remoteLogout = remoteLogoutProvider.get();
        instance.localCache = localCacheProvider.get();
    }
}
