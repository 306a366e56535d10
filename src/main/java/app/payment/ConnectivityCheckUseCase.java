/*
 * Gates login on a connectivity step. When the feature flag is off and no check is running, start
 * opens one of two login paths chosen by isConnectivityUnavailable and waits on connectivityTaskId
 * through the Presenter. retry and proceed complete that step, as stop does once a path exists,
 * while skip and any action result abort the flow. An initialization failure is shown on whichever
 * path exists and then waits on retryTaskId. onComplete closes both path screens and clears
 * running, which is what lets start run again.
 */
package app.payment;

import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;
import app.view.LoginViews;
import com.bridenix.uc.Init;
import com.bridenix.uc.NoConnectivity;
import com.bridenix.uc.SSLPinningException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import java.util.UUID;

import javax.inject.Inject;

public class ConnectivityCheckUseCase implements Init.UiInitializer, LoginViews.LoginPresenter,
        DataCallback<FlowState> {

    public final Injector repository;
    public LoginViews.LoginStatusView errorHandler;
    public FeatureFlags settings;
    public LoginViews.LoginPresenterBase onlinePath;
    public LoginViews.LoginPresenterBase offlinePath;
    public FlowState state;
    public Presenter useCaseRunner;
    public boolean running;

    @Inject
    public ConnectivityCheckUseCase(Injector repository, LoginViews.LoginStatusView errorHandler,
                                    FeatureFlags settings) {
        this.repository = repository;
        this.errorHandler = errorHandler;
        this.settings = settings;
    }

    @Override
    public void onInitializationFailed(Init.Initializable.InitializationException e)
            throws UndoException, InterruptedException {
        Exception ex = e;
        // The cause is shown instead of the wrapper only when it is NoConnectivity or
        // SSLPinningException. onlinePath takes precedence, and with neither path created the
        // error is not shown but the wait still happens.
        if (onlinePath != null) onlinePath.onError2(e.getCause()
                instanceof NoConnectivity || e.getCause()
                instanceof SSLPinningException ? (Exception) e.getCause() : ex);
        else if (offlinePath != null) offlinePath.onError2(e.getCause()
                instanceof NoConnectivity || e.getCause()
                instanceof SSLPinningException ? (Exception) e.getCause() : ex);
        useCaseRunner.await(this, retryTaskId);
    }

    @Override
    public void skip() {
        useCaseRunner.abort();
    }

    /**
     * The splash answers the connectivity step that start waits on with a retry once its delay is
     * over.
     */
    @Override
    public void retry() {
        useCaseRunner.complete(connectivityTaskId);
    }

    /**
     * Goes on past the connectivity step that start waits on.
     */
    public void proceed() {
        useCaseRunner.complete(connectivityTaskId);
    }

    /**
     * True only when the settings are not ready and the user is not authenticated; for example,
     * isReady false with isAuthenticated true gives false, which sends start to offlinePath.
     */
    public final boolean isConnectivityUnavailable() {
        return !settings.isReady() && !errorHandler.isAuthenticated();
    }

    @Override
    public void attach(FlowState state, Presenter useCaseRunner) {
        this.state = state;
        this.useCaseRunner = useCaseRunner;
        // Only the state with code 10 triggers creation of the login error view, and the created
        // view is not kept.
        if (FlowState.fromCode(10) == state) {
            repository.create(LoginViews.LoginErrorView.class);
        }
    }

    @Override
    public void start()
            throws InterruptedException, UndoException {
        // running is cleared only by onComplete, so a second start, including the one onFailed
        // makes, does nothing until the flow completes.
        if (!settings.isEnabled() && !running) {

            if (isConnectivityUnavailable()) {
                if (onlinePath == null)
                    onlinePath = repository.create(LoginViews.LoginBaseView.class);
                onlinePath.start();
            } else {
                if (offlinePath == null)
                    offlinePath = repository.create(LoginViews.LoginCallback.class);
                offlinePath.start();
            }
            running = true;
            useCaseRunner.await(this, connectivityTaskId);
        }
    }

    @Override
    public void stop() {
        // Completes the step only if start created a path; both branches do the same thing.
        if (onlinePath != null) {
            useCaseRunner.complete(connectivityTaskId);
        } else if (offlinePath != null) {
            useCaseRunner.complete(connectivityTaskId);
        }
    }

    /**
     * Slots 1 and 2 give the main step and the retry wait separate ids.
     */
    public static final UUID connectivityTaskId = InstanceIdStore.loadOrCreateUuid(1,
            ConnectivityCheckUseCase.class);
    public static final UUID retryTaskId = InstanceIdStore.loadOrCreateUuid(2,
            ConnectivityCheckUseCase.class);

    @Override
    public void onActionResult(NavigationTarget navigationTarget) {
        useCaseRunner.abort();
    }

    @Override
    public void onUndo(NavigationTarget navigationTarget, boolean goesBack) {

    }

    @Override
    public void onComplete(FlowState state) {
        if (onlinePath != null) onlinePath.finishScreen();
        if (offlinePath != null) offlinePath.finishScreen();
        running = false;
    }

    @Override
    public void onFailed(FlowState state) {
        try {
            start();
        } catch (InterruptedException | UndoException e) {
            // a failed restart is ignored
        }
    }

    @Override
    public void onLoaded(FlowState state) {
        refresh();
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onAbort(FlowState state) {

    }

    @Override
    public void onItemUpdated(FlowState state, int itemId) {

    }
}
