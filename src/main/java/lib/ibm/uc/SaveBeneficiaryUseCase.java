/*
 * Saves edits to one beneficiary in a single pass. The view supplies the beneficiary and builds a
 * BeneficiaryDraft from it, and the submitter receives the draft. The updater then returns the
 * beneficiary with the draft applied, and the view displays that result. The view is the primary
 * actor, and the submitter and updater are the secondary ones. A ManagerException hides the
 * progress indicator and shows the error, but the use case still ends with complete(), not
 * abort().
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;
import com.morkim.tectonic.usecase.TectonicEvent;

import java.util.Set;

import javax.inject.Inject;

import app.context.BeneficiaryDraft;
import app.events.HandlerRegistry;
import lib.ibm.model.Beneficiary;

/**
 * A Use Case that is responsible to save beneficiary details
 *
 */
public class SaveBeneficiaryUseCase extends VoidUseCase<Void> {

    @Inject public SaveBeneficiaryView view;
    @Inject public BeneficiarySubmitter submitter;
    @Inject public BeneficiaryUpdater updater;

    @Override
    public void injectComponent() {
        super.injectComponent();
        // Runs after the base injection and passes this use case to the handler returned by
        // getStatusHandler.
        HandlerRegistry.getStatusHandler().handle(this);
    }

    @Override
    public void collectViews(Set<PrimaryActor> views) {
        super.collectViews(views);
        views.add(view);
    }

    @Override
    public void collectActions(Set<SecondaryActor> actions) {
        actions.add(submitter);
        actions.add(updater);
    }


    /**
     * The View interface that this Use Case requires to function properly
     *
     */
    public interface SaveBeneficiaryView<E extends TectonicEvent> extends PrimaryActor<E> {

        Beneficiary getBeneficiary();

        /**
         * Builds the draft from the beneficiary that getBeneficiary returned. The same draft goes
         * to both submit and applyChanges.
         */
        BeneficiaryDraft createPaymentRequest(Beneficiary beneficiary) throws
                UndoException, InterruptedException;

        void displayBeneficiary(Beneficiary beneficiary) throws UndoException, InterruptedException;

        void showProgress();

        void hideProgress();

        void showError(Exception e);

    }


    public interface BeneficiarySubmitter<E extends TectonicEvent> extends SecondaryActor<E> {
        void submit(BeneficiaryDraft request);
    }


    public interface BeneficiaryUpdater<E extends TectonicEvent> extends SecondaryActor<E> {

        Beneficiary applyChanges(Beneficiary beneficiary, BeneficiaryDraft request)
                throws InterruptedException, ManagerException, UndoException;

    }


    @Override
    public void execute() throws InterruptedException, UndoException {
        try {
            Beneficiary beneficiary = view.getBeneficiary();
            BeneficiaryDraft request = view.createPaymentRequest(beneficiary);
            submitter.submit(request);

            // applyChanges is the only call here that declares ManagerException, so on that path
            // submit has already received the draft.
            Beneficiary updated = updater.applyChanges(beneficiary, request);
            view.displayBeneficiary(updated);

            complete();
        } catch (ManagerException e) {
            view.hideProgress();
            view.showError(e);
            complete();
        }
    }

}
