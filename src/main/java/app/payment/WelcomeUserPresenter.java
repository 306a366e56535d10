/*
 * Fetches the user state at startup through one ask/reply pair on the runner. getUserState marks
 * the flags as loading, creates a loading view and waits under USER_STATE_ID. showUserState
 * answers that ask with the state and marks the flags ready. attach stores the runner and sets
 * ready to false, so it must run before getUserState. Completion and abort finish the loading
 * view, any action result aborts the flow, and the permission queries report false.
 */
package app.payment;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import java.util.UUID;

import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.view.WelcomeViews;
import lib.ibm.uc.WelcomeUser;
import app.navigation.Injector;
import app.navigation.NavigationTarget;

public class WelcomeUserPresenter implements WelcomeUser.WelcomeView<FlowState>, WelcomeViews.WelcomeView {

    public static final UUID USER_STATE_ID = InstanceIdStore.loadOrCreateUuid(1, WelcomeUserPresenter.class);
    public FeatureFlags featureFlags;
    public Presenter presenter;
    public Injector positives;
    public WelcomeViews.WelcomeLoadingView welcome;

    public WelcomeUserPresenter(Injector positives, FeatureFlags featureFlags) {
        this.positives = positives;
        this.featureFlags = featureFlags;
    }

    @Override
    public void showError(Exception error) {

    }

    @Override
    public boolean isPermissionRequested() {
        return false;
    }

    @Override
    public void requestPermissions() {

    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    public void showUserState(WelcomeUser.UserState userState) {
        // This reply releases the ask pending in getUserState.
        presenter.reply(USER_STATE_ID, userState);
        featureFlags.setReady(true);
    }

    @Override
    public WelcomeUser.UserState getUserState() throws InterruptedException, UndoException {
        featureFlags.setLoading(true);
        // A new loading view is created on every call, replacing whatever the field held before.
        welcome = positives.create(WelcomeViews.WelcomeLoadingView.class);
        return (WelcomeUser.UserState) presenter.ask(this, welcome, USER_STATE_ID);
    }

    @Override
    public void onUndo(NavigationTarget target, boolean isUndo) {

    }

    public final void clear() {
        if (welcome != null) {
            welcome.finishScreen();
        }
        welcome = null;
    }

    @Override
    public void onActionResult(NavigationTarget target) {
        // Aborts the flow whatever the target is.
        presenter.abort();
    }

    @Override
    public void onComplete(FlowState request) {
        // Does the same as clear: finishes the loading view if one exists, then drops it.
        if (welcome != null) {
            welcome.finishScreen();
        }
        welcome = null;
    }

    @Override
    public void onAbort(FlowState request) {
        clear();
    }

    @Override
    public void attach(FlowState request, Presenter executor) {
        this.presenter = executor;
        featureFlags.setReady(false);
    }

}
