/*
 * Runs a logout confirmation step. Under FlowState code 9, clearUserData refreshes the settings
 * repository, starts a confirm view and waits in usecase.ask on FLOW_ID. Dismissing the view
 * completes FLOW_ID through onDismiss. Completion or abort finishes the view and drops it, and
 * progress and failure callbacks reach the view only if it exists.
 */
package app.payment;

import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.usecase.DataCallback;
import app.view.ConfirmViews;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import java.util.UUID;

import javax.inject.Inject;

import lib.ibm.uc.Logout;

public class TransferStepPresenter implements
        ConfirmViews.ConfirmPresenter,
        Logout.LogoutView<FlowState>,
        DataCallback<FlowState> {

    public final Injector factory;
    public SettingsSource repository;

    public Presenter usecase;
    public FlowState state;

    public static final UUID FLOW_ID = InstanceIdStore.loadOrCreateUuid(1, TransferStepPresenter.class);

    public ConfirmViews.ConfirmBaseView transferStep;

    @Inject
    public TransferStepPresenter(Injector factory, SettingsSource repository) {
        this.factory = factory;
        this.repository = repository;
    }

    @Override public void attach(FlowState data, Presenter usecase) {
        this.state = data;
        this.usecase = usecase;
    }

    /**
     * onFailed starts the progress indicator on the view, and onLoaded stops it.
     */
    @Override public void onFailed(FlowState data) {
        if (transferStep != null) {
            transferStep.onStart2();
        }
    }

    @Override public void onDismiss() {
        // Before attach, usecase is null and a dismiss does nothing.
        if (usecase != null) {
            usecase.complete(FLOW_ID);
        }
    }

    @Override public void onComplete(FlowState data) {
        clear();
    }

    @Override public void onAbort(FlowState data) {
        clear();
    }

    @Override public void clearUserData() throws InterruptedException, UndoException {
        // The repository is refreshed before the view is created and started, and ask comes last
        // because it waits for an answer, which is not kept.
        if (state.getCode() == 9) {
            repository.refresh();
            if (transferStep == null) {
                transferStep = factory.create(ConfirmViews.ConfirmBaseView.class);
            }
            transferStep.start();
            usecase.ask(this, transferStep, FLOW_ID);
        } else {
            state.getCode();
        }
    }

    @Override public void navigateToLogin() {
        // For any code other than 10, a ConfirmListener is requested from the factory, and the
        // returned object is not kept.
        if (state.getCode() != 10) {
            factory.create(ConfirmViews.ConfirmListener.class);
        }
    }

    @Override public void onActionResult(NavigationTarget target) {
    }

    @Override public void onUndo(NavigationTarget target, boolean removed) {
    }

    @Override public void onItemUpdated(FlowState state, int position) {

    }

    @Override public void onLoaded(FlowState state) {
        if (transferStep != null) {
            transferStep.onStop2();
        }
    }

    @Override public void showLogoutError() {
        if (transferStep != null) {
            transferStep.showFailure();
        }
    }

    /**
     * The view is finished before the reference is dropped, so the next clearUserData creates a
     * new one.
     */
    public void clear() {
        if (transferStep != null) {
            transferStep.finishScreen();
        }
        transferStep = null;
    }
}
