/*
 * Submits a request in one pass. Categories are fetched from the manager, the ui builds a request
 * from them, and the manager submits it and returns a reference that the ui confirms. When the
 * first draft names a joint holder, a second ui step rebuilds the request using attachments and
 * reasons fetched from the manager. The ui is registered as the single view and the manager as the
 * single action. Each group of failures shows its error and then aborts, undoes or completes.
 */
package app.usecase2;

import com.selmelor.dralerel.model.ApplicationSummary;
import com.selmelor.dralerel.model.ApplicationDetails;
import com.selmelor.dralerel.model.CategoryGroup;
import com.selmelor.dralerel.model.CategoryItem;
import com.selmelor.dralerel.uc.DuplicateRequestException;
import com.selmelor.dralerel.uc.GetRequestCategoriesException;
import com.bridenix.uc.SubmittingRequestException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import app.context.Payee;
import app.di3.AppStores;
import lib.ibm.uc.ManagerException;
import lib.ibm.uc.VoidUseCase;

public class RequestSubmitUseCase extends VoidUseCase<Void> {

    @Inject public RequestUi ui;
    @Inject public RequestManager requestManager;

    @Override
    public void injectComponent() {
        super.injectComponent();
        // Fills ui and requestManager, which execute dereferences.
        AppStores.requestSubmitComponent.inject(this);
    }

    @Override
    public void collectViews(Set<PrimaryActor> listeners) {
        super.collectViews(listeners);
        listeners.add(ui);
    }

    @Override
    public void collectActions(Set<SecondaryActor> handlers) {
        // No super call here, so the manager is the only registered action.
        handlers.add(requestManager);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {
        try {
            // A GetRequestCategoriesException here shows the error and aborts the flow.
            List<CategoryGroup> categories = requestManager.getCategories();
            ApplicationDetails requestData = ui.buildRequest(categories);
            // A joint holder on the first draft triggers a second pass: attachments and reasons
            // are fetched, and requestData is replaced by the rebuilt request, to which only the
            // joint holder is handed on.
            if (requestData.getJointHolder() != null) {
                List<Payee> attachedFiles = requestManager.getAttachments();
                List<ApplicationSummary> reasons = requestManager.getReasons();
                requestData = ui.buildRequestWithDetails(requestData.getJointHolder(), attachedFiles, reasons);
            }

            // The reference returned here is shown unchanged by showConfirmation before the flow
            // completes.
            String reference = requestManager.submitRequest(requestData);
            ui.showConfirmation(reference);
            complete();
        } catch (GetRequestCategoriesException e) {
            ui.showError(e);
            abort();
        } catch (ManagerException e) {
            // ManagerException can come from getAttachments, getReasons or submitRequest. It shows
            // the error and undoes.
            ui.showError(e);
            undo();
        } catch (SubmittingRequestException | DuplicateRequestException e) {
            // Submission failures and duplicates show the error and then complete, ending the flow
            // instead of undoing.
            ui.showError(e);
            complete();
        }
    }

    /**
     * The view actor; execute calls buildRequestWithDetails only for drafts that carry a joint
     * holder.
     */
    public interface RequestUi<E> extends PrimaryActor<E> {

        void showConfirmation(String reference) throws UndoException, InterruptedException;

        void showError(Exception exception) throws UndoException, InterruptedException;

        ApplicationDetails buildRequest(List<CategoryGroup> categories) throws UndoException, InterruptedException;

        ApplicationDetails buildRequestWithDetails(CategoryItem jointHolder, List<Payee> attachments, List<ApplicationSummary> reasons) throws UndoException, InterruptedException;
    }

    public interface RequestManager<E> extends SecondaryActor<E> {

        List<CategoryGroup> getCategories() throws GetRequestCategoriesException, UndoException, InterruptedException;

        /**
         * Besides ManagerException, it declares the two exceptions that make execute complete
         * rather than undo.
         */
        String submitRequest(ApplicationDetails requestData) throws ManagerException, UndoException, InterruptedException, SubmittingRequestException, DuplicateRequestException;

        List<ApplicationSummary> getReasons() throws UndoException, InterruptedException, ManagerException;

        List<Payee> getAttachments() throws UndoException, InterruptedException, ManagerException;
    }
}
