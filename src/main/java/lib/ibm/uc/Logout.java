/*
 * Logs the user out as a use case. When the session reports a logout in progress, the view clears
 * user data, the session is marked logged out, the view returns to login, and the remote session
 * and local cache are cleared, in that order. Loading is then switched off and the use case
 * completes. A LogoutFailed from setLoggedIn shows a logout error instead, but loading is still
 * turned off and the use case still completes.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import app.events.HandlerRegistry;

public class Logout extends VoidUseCase<Void> {

    @Override
    public void injectComponent() {
        super.injectComponent();
        HandlerRegistry.getNoticeHandler().handle(this);
    }

    @Inject
    public LogoutView logoutView;
    @Inject
    public LogoutSession logoutSession;
    @Inject
    public RemoteLogout remoteLogout;
    @Inject
    public LocalCache localCache;

    @Override
    public void collectViews(Set<PrimaryActor> listeners) {
        super.collectViews(listeners);
        listeners.add(logoutView);
    }

    @Override
    public void collectActions(Set<SecondaryActor> delegates) {
        delegates.add(logoutSession);
        delegates.add(remoteLogout);
        delegates.add(localCache);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {
        try {
            if (logoutSession.isLoggingOut()) {
                logoutView.clearUserData();
                // If this throws LogoutFailed, user data is already cleared, but navigation and
                // the remote and cache clearing are skipped.
                logoutSession.setLoggedIn(false);
                logoutView.navigateToLogin();
                remoteLogout.clearRemoteSession();
                localCache.clear();
            }
            // Also runs when no logout is in progress, so the flag is cleared on that path too.
            logoutSession.setLoading(false);
            complete();
        } catch (LogoutFailed e) {
            logoutView.showLogoutError();
            logoutSession.setLoading(false);
            complete();
        }
    }

    //contracts
    public interface LogoutView<E> extends PrimaryActor<E> {

        void clearUserData() throws InterruptedException, UndoException;

        void showLogoutError();

        void navigateToLogin();

    }

    public interface LogoutSession<E> extends SecondaryActor<E> {

        boolean isLoggingOut();

        void setLoading(boolean loading);

        void setLoggedIn(boolean loggedIn) throws InterruptedException, LogoutFailed, UndoException;

    }

    public interface RemoteLogout<E> extends SecondaryActor<E> {

        void clearRemoteSession();

    }

    public interface LocalCache<E> extends SecondaryActor<E> {

        void clear();

    }

}
