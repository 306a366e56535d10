/*
 * Runs the rating steps of a use case over one rating screen, codeTask, which getRateChoice
 * creates lazily and every later step reuses. Each step blocks the use case thread in
 * controller.ask under one of two ids. The screen's callbacks track, load, proceed, show and
 * submit release that wait with controller.reply under the matching id. Lifecycle callbacks pass
 * loading, cancel and retry on to the screen, and completion, abort or release drop it through
 * clear.
 */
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
public class OtpPresenter implements DfAppRate.DfAppRateUi<FlowState>, SettingsContracts.TrackingHandle, DataCallback<FlowState> {

    /**
     * CODE_REQUEST_ID is the id that getRateChoice and finishRating wait under and that track,
     * load and proceed reply to. VERIFY_ID links getRateDetails with show and submit. Both come
     * from InstanceIdStore by index and this class, so the two indexes must differ.
     */
    public static final UUID CODE_REQUEST_ID = InstanceIdStore.loadOrCreateUuid(1, OtpPresenter.class);
    public static final UUID VERIFY_ID = InstanceIdStore.loadOrCreateUuid(2, OtpPresenter.class);

    public final Injector injector;
    public FlowState screen;
    public Presenter controller;

    /**
     * Shared by every step; null until the first getRateChoice, and null again after clear or
     * after a discarded undo of it.
     */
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
        // The rating screen's own handle ends the whole flow; any other handle is only undone.
        if (handle == codeTask)
            controller.abort();
        else
            controller.undo(handle);
    }

    @Override
    public void onUndo(NavigationTarget handle, boolean discarded) {
        // Only a discarded step is torn down; dropping codeTask makes the next getRateChoice build
        // and init a new screen.
        if (discarded) {
            if (handle == codeTask)
                codeTask = null;
            if (handle != null)
                handle.finishScreen();
        }
    }

    @Override
    public void onAbort(FlowState f) {
        clear();
    }

    @Override
    public void release() {
        // Aborts the controller first, then clears the screen through onAbort with the last
        // attached state.
        controller.abort();
        onAbort(screen);
    }

    @Override
    public void onLoaded(FlowState f) {
        if (codeTask != null) {
            codeTask.hideLoading();
        }
    }

    public void cancel(FlowState f) {
        if (codeTask != null) {
            codeTask.cancel();
        }
    }

    public void retry(FlowState f) {
        if (codeTask != null) {
            codeTask.retry();
        }
    }

    @Override
    public void onComplete(FlowState f) {
        clear();
    }

    @Override
    public void onFailed(FlowState f) {
        if (codeTask != null) {
            codeTask.showLoading();
        }
    }

    @Override
    public String getRateChoice(boolean isInvoice) throws InterruptedException, UndoException {
        // init runs only when the screen is created, so a later call with a different isInvoice
        // reuses the screen as it was first set up.
        if (codeTask == null) {
            codeTask = injector.create(SettingsContracts.RateTask.class);
            codeTask.init(isInvoice);
        }

        // Blocks until a reply under CODE_REQUEST_ID; proceed replies null, so the result can be
        // null.
        return (String) controller.ask(this, codeTask, CODE_REQUEST_ID);
    }

    @Override
    public void track(String code) {
        controller.reply(CODE_REQUEST_ID, code);
    }

    @Override
    public TextValue getRateDetails(boolean isInvoice) throws UndoException, InterruptedException {
        // Relies on codeTask set by an earlier getRateChoice; details are requested again on each
        // call before waiting under VERIFY_ID.
        codeTask.requestDetails(isInvoice);
        return (TextValue) controller.ask(this, codeTask, VERIFY_ID);
    }

    @Override
    public void show(TextValue data) {
        controller.reply(VERIFY_ID, data);
    }

    /** The comment from the rating screen answers getRateDetails, as show does. */
    @Override
    public void submit(TextValue text) {
        show(text);
    }

    /** Lets the step waiting under CODE_REQUEST_ID (getRateChoice or finishRating) go on. */
    @Override
    public void proceed() {
        controller.reply(CODE_REQUEST_ID, null);
    }

    /** Answers getRateChoice with the choice the screen took. */
    @Override
    public void load(String choice) {
        controller.reply(CODE_REQUEST_ID, choice);
    }

    /** The rating screen is leaving: the flow stops with it. */
    @Override
    public void detach(NavigationTarget view) {
        if (view == codeTask)
            controller.abort();
    }

    @Override
    public void finishRating() throws UndoException, InterruptedException {
        codeTask.complete(true);
        // Forgets the choice, then waits under CODE_REQUEST_ID again (the popup's Close) and
        // discards the returned value.
        controller.reset();
        controller.ask(this, codeTask, CODE_REQUEST_ID);
    }

    public final void clear() {
        if (codeTask != null) {
            // A second call finds codeTask null and only reassigns null.
            codeTask.release();
        }

        codeTask = null;
    }
}
