/*
 * Steers a request submission use case through up to four screens: a status screen made on attach,
 * a category list form, a details form and a result dialog. Each build step creates its screen
 * once, then blocks the use case thread in controller.ask until that screen's callback replies
 * under the matching id. submitPlan answers buildRequest with a new ApplicationDetails, and
 * createPlan fills that same object further to answer buildRequestWithDetails. Errors and
 * confirmations share one dialog that refresh closes. Cancel, retry and loading signals go to the
 * furthest screen present, and clear finishes and drops all the screens.
 */
package app.card.flow;

import app.context.Payee;
import app.dralerel.callbacks.ContractViews;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.usecase.DataCallback;
import app.usecase2.RequestSubmitUseCase;
import com.selmelor.dralerel.model.ApplicationDetails;
import com.selmelor.dralerel.model.ApplicationSummary;
import com.selmelor.dralerel.model.CategoryGroup;
import com.selmelor.dralerel.model.CategoryItem;
import com.selmelor.dralerel.uc.DuplicateRequestException;
import com.selmelor.dralerel.uc.GetRequestCategoriesException;
import com.bridenix.uc.SubmittingRequestException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import lib.ibm.uc.ManagerException;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import records.LabelValue;

public class RequestFlowPresenter implements RequestSubmitUseCase.RequestUi<FlowState>, ContractViews.PlanPresenter, DataCallback<FlowState> {

    /**
     * Each index gives a separate id within this class, so 1 to 3 must stay distinct. Each id
     * pairs a controller.ask wait with the controller.reply call that completes it.
     */
    public static final UUID SAVE_FORM_ID = InstanceIdStore.loadOrCreateUuid(1, RequestFlowPresenter.class);
    public static final UUID SUBMIT_FORM_ID = InstanceIdStore.loadOrCreateUuid(2, RequestFlowPresenter.class);
    public static final UUID ERROR_DIALOG_ID = InstanceIdStore.loadOrCreateUuid(3, RequestFlowPresenter.class);

    public final Injector injector;
    public FlowState screen;
    public Presenter controller;

    /**
     * Each screen handle stays null until its step first needs it, and clear resets all four.
     */
    public ContractViews.StatusCallback submitTask;
    public ContractViews.ListCallback formTask;
    public ContractViews.DetailsCallback applyTask;
    public ContractViews.ResultCallback actionTask;
    /**
     * Built by submitPlan and completed by createPlan, so it carries the first form's values into
     * the second reply.
     */
    public ApplicationDetails formData;

    @Inject
    public RequestFlowPresenter(Injector injector) {
        this.injector = injector;
    }

    @Override
    public void attach(FlowState screen, Presenter controller) {
        this.screen = screen;
        this.controller = controller;

        // Created only on the first attach; a later attach keeps the existing status screen.
        if (submitTask == null) {
            submitTask = injector.create(ContractViews.StatusCallback.class);
        }
    }

    @Override
    public void onItemUpdated(FlowState f, int targetPage) {
    }

    @Override
    public void showError(Exception e) throws UndoException, InterruptedException {
        // A load failure goes back to the screen that asked for the data, and the controller is
        // reset. If that screen is absent, or the exception is of any type not tested here,
        // nothing happens.
        if (e instanceof GetRequestCategoriesException) {
            if (submitTask != null) {
                submitTask.onError2(e);
                controller.reset();
            }
        } else if (e instanceof ManagerException) {
            if (applyTask != null) {
                applyTask.onError2(e);
                controller.reset();
            }
        } else if (e instanceof SubmittingRequestException) {
            // A submission failure shows on the shared result dialog, and the use case waits under
            // ERROR_DIALOG_ID until refresh completes it.
            if (actionTask == null) {
                actionTask = injector.create(ContractViews.ResultCallback.class);
            }

            actionTask.onError(e);
            controller.ask(this, actionTask, ERROR_DIALOG_ID);
        } else if (e instanceof DuplicateRequestException) {
            if (actionTask == null) {
                actionTask = injector.create(ContractViews.ResultCallback.class);
            }

            // Looks at most two levels down: with no cause, the exception's own message; if the
            // cause has a cause, that inner cause's message; otherwise the cause's message. For
            // example, a duplicate error wrapping A, which wraps B, shows B's message even if B
            // wraps more.
            String msg = e.getCause() == null ?
                    e.getMessage() :
                    e.getCause().getCause() != null ?
                            e.getCause().getCause().getMessage() :
                            e.getCause().getMessage();
            actionTask.onResult(msg);
            controller.ask(this, actionTask, ERROR_DIALOG_ID);
        }
    }

    @Override
    public void showConfirmation(String message) throws UndoException, InterruptedException {
        // As in showError, an existing actionTask is reused and given the new message.
        if (actionTask == null) {
            actionTask = injector.create(ContractViews.ResultCallback.class);
        }
        actionTask.onWarning(message);

        controller.ask(this, actionTask, ERROR_DIALOG_ID);
    }

    @Override
    public void onUndo(NavigationTarget handle, boolean discarded) {
        // Only a discarded undo tears the screen down; clearing applyTask lets the next
        // buildRequestWithDetails create and load a fresh details screen.
        if (discarded) {
            if (handle == applyTask)
                applyTask = null;
            handle.finishScreen();
        }
    }

    @Override
    public void attachView(NavigationTarget view) {
        // A formTask failure aborts the flow, an applyTask failure calls controller.undo(), and any
        // other handle is ignored.
        if (view == formTask) {
            controller.abort();
        } else if (view == applyTask) {
            controller.undo();
        }
    }

    @Override
    public void onAbort(FlowState f) {
        clear();
    }

    @Override
    public ApplicationDetails buildRequest(List<CategoryGroup> categories) throws UndoException, InterruptedException {
        // Categories are passed only when the list screen is created; a repeated call shows the
        // existing screen with its old items and waits again under SAVE_FORM_ID.
        if (formTask == null) {
            formTask = injector.create(ContractViews.ListCallback.class);
            formTask.onItemsLoaded(categories);
        }

        return (ApplicationDetails) controller.ask(this, formTask, SAVE_FORM_ID);
    }

    @Override
    public ApplicationDetails buildRequestWithDetails(CategoryItem selectedCategoryItem, List<Payee> holders, List<ApplicationSummary> settlements) throws UndoException, InterruptedException {
        // As in buildRequest, the details load once per screen, and the reply comes from
        // createPlan.
        if (applyTask == null) {
            applyTask = injector.create(ContractViews.DetailsCallback.class);
            applyTask.onDetailsLoaded(selectedCategoryItem, holders, settlements);
        }

        return (ApplicationDetails) controller.ask(this, applyTask, SUBMIT_FORM_ID);
    }

    @Override
    public void onComplete(FlowState f) {
        clear();
    }

    public void cancel(FlowState f) {
        // Goes only to the furthest step present: applyTask, then formTask, then submitTask.
        if (applyTask != null) {
            applyTask.cancel();
        } else if (formTask != null) {
            formTask.cancel();
        } else if (submitTask != null) {
            submitTask.cancel();
        }
    }

    public void retry(FlowState f) {
        // Same order as cancel.
        if (applyTask != null) {
            applyTask.retry();
        } else if (formTask != null) {
            formTask.retry();
        } else if (submitTask != null) {
            submitTask.retry();
        }
    }

    @Override
    public void onLoaded(FlowState f) {
        // Only the furthest step present leaves its loading state: applyTask, then formTask, then submitTask.
        if (applyTask != null) {
            applyTask.onStop2();
        } else if (formTask != null) {
            formTask.onStop2();
        } else if (submitTask != null) {
            submitTask.onStop2();
        }
    }

    @Override
    public void onFailed(FlowState f) {
        // Same precedence as onLoaded, and only one task shows its loading state.
        if (applyTask != null) {
            applyTask.onStart2();
        } else if (formTask != null) {
            formTask.onStart2();
        } else if (submitTask != null) {
            submitTask.onStart2();
        }
    }

    @Override
    public void refresh() {
        // Ends the wait under ERROR_DIALOG_ID that showError or showConfirmation started.
        controller.complete(ERROR_DIALOG_ID);
    }

    @Override
    public void createPlan(String remarks, Payee payee, ApplicationSummary summary) {
        // Needs formData from an earlier submitPlan; these setters change that same object before
        // it is sent, so the reply holds the values of both forms.
        formData.setRemarks(remarks);
        formData.setStatus(payee);
        formData.setSummary(summary);
        controller.reply(SUBMIT_FORM_ID, formData);
    }

    @Override
    public void submitPlan(String name, String locale, String accountNumber, CategoryGroup amount, CategoryItem frequency, CategoryItem planId, String remarks, List<LabelValue> lables) {
        // Replaces any earlier formData, so a resubmitted list form starts the details step from
        // fresh values.
        formData = new ApplicationDetails(name, locale, accountNumber, amount, frequency, planId, remarks, lables);
        controller.reply(SAVE_FORM_ID, formData);
    }

    public final void clear() {
        // The other three screens are finished first, while submitTask is only dropped; null
        // handles are skipped.
        if (formTask != null) {
            formTask.finishScreen();
        }

        if (applyTask != null) {
            applyTask.finishScreen();
        }

        if (actionTask != null) {
            actionTask.finishScreen();
        }

        submitTask = null;
        formTask = null;
        applyTask = null;
        actionTask = null;
    }
}
