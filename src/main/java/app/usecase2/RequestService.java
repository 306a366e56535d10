/*
 * The UI is attached as a view and the request manager as an action, and execute drives them in a
 * fixed order: submit, read the current request, validate, record, finish the UI, complete. Each
 * caught failure is first shown through the UI, and its type picks the ending: denial, hold and
 * generic errors still complete, a topics failure aborts, and manager or validation errors undo.
 */
package app.usecase2;

import com.selmelor.dralerel.model.StringPair;
import com.selmelor.dralerel.uc.RetrieveSRTopicsException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import app.di3.AppStores;
import app.flow2.FlowState;

import java.util.Set;

import javax.inject.Inject;

import lib.ibm.uc.DeniedException;
import lib.ibm.uc.GenericException;
import lib.ibm.uc.ManagerException;
import lib.ibm.uc.OnHoldException;
import lib.ibm.uc.ValidationException;
import lib.ibm.uc.VoidUseCase;

/**
 * Submits, reads the request from the UI, validates and records it. The kind of failure decides
 * whether the use case finishes, is aborted or is undone.
 */
public class RequestService extends VoidUseCase<Void> {

    @Inject
    public RequestServiceUi ui;

    @Inject
    public RequestValidator validator;

    @Inject
    public ServiceRequestManager serviceRequestManager;

    @Override
    public void injectComponent() {
        super.injectComponent();
        AppStores.localeStore.inject(this);
    }

    @Override
    public void collectViews(Set<PrimaryActor> attachedUiActors) {
        super.collectViews(attachedUiActors);
        attachedUiActors.add(this.ui);
    }

    /**
     * Adds only the manager and does not call the base method, so the validator is not in this
     * set.
     */
    @Override
    public void collectActions(Set<SecondaryActor> attachedUseCases) {
        attachedUseCases.add(this.serviceRequestManager);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {
        // submitRequest runs before the UI is asked for a request; if it throws, no request is
        // read or validated.
        try {
            serviceRequestManager.submitRequest();

            StringPair request = ui.currentRequest();
            validator.validateRequest(request);

            serviceRequestManager.recordRequest(request);
            ui.finishRequest();
            complete();
        } catch (DeniedException | OnHoldException | GenericException ef) {
            ui.showError(ef);
            complete();
        } catch (RetrieveSRTopicsException er) {
            // The topics could not be loaded: the error is shown and the flow ends
            ui.showError(er);
            abort();
        } catch (ManagerException | ValidationException ev) {
            ui.showError(ev);
            undo();
        }
    }

    /**
     * Generic over the request type; since the use case holds it without type arguments,
     * validateRequest is handed the StringPair read from the UI.
     */
    public interface RequestValidator<E, N extends StringPair> extends SecondaryActor<E> {

        void validateRequest(N request) throws ValidationException;
    }

    public interface RequestServiceUi<E, N extends StringPair> extends PrimaryActor<FlowState> {
        N currentRequest() throws InterruptedException, UndoException;

        void finishRequest() throws UndoException, InterruptedException;

        void showLoading();

        void hideLoading();

        void showError(Exception e) throws UndoException, InterruptedException;
    }

    public interface ServiceRequestManager<E, N extends StringPair> extends SecondaryActor<E> {
        void recordRequest(N request) throws InterruptedException, ManagerException, UndoException, DeniedException, OnHoldException, GenericException;

        void submitRequest() throws InterruptedException, ManagerException, UndoException, RetrieveSRTopicsException;
    }
}
