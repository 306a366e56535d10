package app.card.flow;

import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.usecase.DataCallback;
import app.usecase2.DfAppRate;
import com.selmelor.dralerel.model.TextValue;
import com.bridenix.ui.UiValidation;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import java.util.UUID;

import app.navigation.Injector;
import app.navigation.NavigationTarget;
import contracts.SettingsContracts;

/**
 * Drives the rating steps of the use case through a single {@link SettingsContracts.RateTask}.
 */
public class OtpPresenter implements DfAppRate.DfAppRateUi, SettingsContracts.TrackingHandle, DataCallback<FlowState> {

    /**
     * CODE_REQUEST_ID serves both getRateChoice and finishRating, while VERIFY_ID pairs
     * getRateDetails with publishResult.
     */
    public static final UUID CODE_REQUEST_ID = InstanceIdStore.loadOrCreateUuid(1, OtpPresenter.class);
    public static final UUID VERIFY_ID = InstanceIdStore.loadOrCreateUuid(2, OtpPresenter.class);

    public final Injector injector;
    public FlowState screen;
    public Presenter controller;

    public SettingsContracts.RateTask codeTask;
    public final UiValidation view;

    public OtpPresenter(Injector injector, UiValidation view) {
        this.injector = injector;

        this.view = view;
    }

    @Override
    public void attach(FlowState screen, Presenter controller) {
        this.screen = screen;
        this.controller = controller;
    }

    @Override
    public void onItemUpdated(FlowState f, int targetPage) {
    }

    @Override
    public void setNavigator(NavigationTarget handle) {
        // Only a codeTask failure aborts the flow; every other handle is passed to controller.e.
        if (handle == codeTask)
            controller.abort();
        else
            controller.undo(handle);
    }

    @Override
    public void onUndo(NavigationTarget handle, boolean discarded) {
        if (discarded) {
            if (handle == codeTask)
                codeTask = null;
            // Discarded handles may be null, so release is skipped for them.
            if (handle != null)
                handle.finishScreen();
        }
    }

    @Override
    public void onDestroy(FlowState f) {
        clear();
    }

    @Override
    public void release() {
        // Aborts before clearing, so codeTask is released and must be recreated by getRateChoice.
        controller.abort();
        onDestroy(screen);
    }

    @Override
    public void cancel(FlowState f) {
        if (codeTask != null) {
            codeTask.cancel();
        }
    }

    @Override
    public void onStop(FlowState f) {
        clear();
    }

    @Override
    public void retry(FlowState f) {
        if (codeTask != null) {
            codeTask.retry();
        }
    }

    @Override
    public String getRateChoice(boolean isInvoice) throws InterruptedException, UndoException {
        // init runs only when the task is created, so a later isInvoice value is not reapplied.
        if (codeTask == null) {
            codeTask = (SettingsContracts.RateTask) injector.create(SettingsContracts.RateTask.class);
            codeTask.init(isInvoice);
        }

        return (String) controller.ask(this, codeTask, CODE_REQUEST_ID);
    }

    @Override
    public void track(String code) {
        controller.reply(CODE_REQUEST_ID, code);
    }

    @Override
    public TextValue getRateDetails(boolean isInvoice) throws UndoException, InterruptedException {
        // Needs codeTask from getRateChoice. After clear or a discard this throws
        // NullPointerException.
        codeTask.requestDetails(isInvoice);
        return (TextValue) controller.ask(this, codeTask, VERIFY_ID);
    }

    @Override
    public void show(TextValue data) {
        controller.reply(VERIFY_ID, data);
    }

    @Override
    public void finishRating() throws UndoException, InterruptedException {
        codeTask.complete(true);
        // Waits under CODE_REQUEST_ID again and discards the returned value.
        controller.ask(this, codeTask, CODE_REQUEST_ID);
    }

    public final void clear() {
        if (codeTask != null) {
            codeTask.release();
        }

        codeTask = null;
    }
}
