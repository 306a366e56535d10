/*
 * Records a lead for an application already made, as a use case. execute takes the SR number that
 * ApplyForProduct completed with and reads the lead details from the UI actor. It validates them
 * and sends both to the product manager before closing the UI and completing. The nested
 * interfaces define the manager, validator and UI contracts; the UI is registered in collectViews
 * and the manager in collectActions. Validation or manager failures show the error and call retry.
 */
package app.usecase2;

import app.di3.AppStores;
import app.flow2.FlowState;
import com.selmelor.dralerel.model.LeadInformation;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import lib.ibm.uc.ManagerException;
import lib.ibm.uc.ValidationException;

public class CreateLead extends lib.ibm.uc.VoidUseCase<Void> {
    //actors
    @Inject public CreateLeadUi ui;
    @Inject public CreateLeadValidator validator;
    @Inject public CreateLeadProductManager productManager;


    @Override
    public void injectComponent() {
        super.injectComponent();
        
        AppStores.createLeadComponent.injectReport(this);
    }

    @Override public void collectViews(Set<PrimaryActor> uiActors) {
        super.collectViews(uiActors);
        uiActors.add(ui);
    }

    @Override public void collectActions(Set<SecondaryActor> useCases) {
        useCases.add(productManager);
    }

    @Override public void execute() throws InterruptedException, UndoException {
        try {

            // Reads the value ApplyForProduct passed to complete, which is the SR number from
            // createApplication.
            String srNumber = resultOf(ApplyForProduct.class);

            LeadInformation request = ui.getRequest();
            // Validation runs before createLead, so invalid details raise ValidationException and
            // never reach the manager.
            validator.validateLead(request);

            // createLead receives the SR number unchanged, together with the request that has just
            // passed validation.
            productManager.createLead(srNumber, request);
            ui.finishUi();
            complete();
        } catch (ValidationException | ManagerException e) {
            ui.showError(e);
            retry();
        }
    }

    public interface CreateLeadProductManager<E> extends SecondaryActor<E> {

        void createLead(String srNumber, LeadInformation request)
            throws ManagerException, UndoException, InterruptedException;
    }

    public interface CreateLeadValidator<E> extends SecondaryActor<E> {

        void validateLead(LeadInformation bankDetails) throws ValidationException;
    }

    public interface CreateLeadUi<E> extends PrimaryActor<FlowState> {

        void showProgress();

        void hideProgress();

        void finishUi() throws UndoException, InterruptedException;

        void showError(Exception e);

        LeadInformation getRequest() throws UndoException, InterruptedException;
    }
}
