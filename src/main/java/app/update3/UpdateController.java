/*
 * Presents the update flow's dialogs on one update view and turns the user's answers into results
 * that the executor hands back to the use case. shouldForceUpdate and showStatus each install a
 * fresh dialog listener, show content, and then wait on executor.ask under a fixed token. The
 * listener ends that wait through reply or complete with the same token. attach must run before
 * either method, because the listeners and the ask call go through the executor it stores. The
 * view is created on first use by any of three methods and reused afterwards. The remaining
 * lifecycle and data callbacks do nothing.
 */
package app.update3;

import java.util.UUID;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import app.context.ContactPreferences;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.usecase.DataCallback;
import app.view.UpdateViews;

import lib.ibm.uc.UpdateApp;

import app.navigation.Injector;
import app.navigation.NavigationTarget;

public class UpdateController implements
        UpdateApp.UpdatePresenter<FlowState>,
        DataCallback<FlowState> {
    public Injector factory;
    public UpdateViews.UpdateView updateView;
    public Presenter executor;

    /**
     * Tokens come from InstanceIdStore, slots 1 and 2 for this class, and pair each ask with the
     * reply or complete that ends it.
     */
    public static final UUID UPDATE_TOKEN = InstanceIdStore.loadOrCreateUuid(1,
            UpdateController.class);
    public static final UUID INSTALL_TOKEN = InstanceIdStore.loadOrCreateUuid(2,
            UpdateController.class);

    public UpdateController(Injector factory) {
        this.factory = factory;
    }

    /**
     * Lazily creates the view through the Injector; the same view is then shared with showStatus
     * and showError.
     */
    @Override
    public boolean shouldForceUpdate(UpdateApp.Update update) throws UndoException, InterruptedException {
        if (updateView == null)
            updateView = factory.create(UpdateViews.UpdateView.class);

        // Replaces any earlier listener, so only this dialog's choice is delivered; dismissing
        // without a choice sends nothing.
        updateView.setUpdateDialogListener(new UpdateViews.UpdateView.UpdateDialogListener() {
            @Override
            public void onChoice(boolean isYes) {
                // The boolean is boxed on reply and unboxed through the Boolean cast when the ask
                // returns.
                executor.reply(UPDATE_TOKEN, isYes);
            }

            @Override
            public void onDismiss() {
            }
        });
        updateView.showUpdate(update);
        // blocks until the user's choice is delivered for UPDATE_TOKEN
        return (Boolean) executor.ask(this, updateView, UPDATE_TOKEN);
    }

    @Override
    public void showStatus(ContactPreferences contactPreferences) throws UndoException, InterruptedException {
        if (updateView == null)
            updateView = factory.create(UpdateViews.UpdateView.class);

        // Here a dismiss, not a choice, ends the wait by completing INSTALL_TOKEN; the ask result
        // is ignored.
        updateView.setUpdateDialogListener(new UpdateViews.UpdateView.UpdateDialogListener() {
            @Override
            public void onDismiss() {
                executor.complete(INSTALL_TOKEN);
            }

            @Override
            public void onChoice(boolean isYes) {
            }
        });
        updateView.showContactPreferences(contactPreferences);
        executor.ask(this, updateView, INSTALL_TOKEN);
    }

    @Override
    public void attach(FlowState flowState, Presenter executor) {
        // Required before shouldForceUpdate or showStatus, which use the executor; the flow state
        // is not kept.
        this.executor = executor;
    }

    @Override
    public void showError(Exception e) {
        if (updateView == null)
            updateView = factory.create(UpdateViews.UpdateView.class);
        // Shows the error on the shared view without going through the executor.
        updateView.onError2(e);
    }

    public void onFlowStarted(FlowState flowState) {
    }

    public void onFlowFinished(FlowState flowState) {
    }

    @Override
    public void onViewDetached(FlowState flowState) {
    }

    @Override
    public void onUndo(NavigationTarget target, boolean isAuthenticated) {
    }

    @Override
    public void onViewAttached(FlowState flowState) {
    }

    public void onFlowStep(FlowState flowState, int step) {
    }

    @Override
    public void onLoaded(FlowState flowState) {
    }

    @Override
    public void onFailed(FlowState flowState) {
    }

    @Override
    public void onItemUpdated(FlowState flowState, int position) {
    }
}
