/*
 * Loads the beneficiary list in one pass: the source is asked to refresh, then its current list is
 * read and handed to the view. Both outcomes finish with complete(). A ManagerException from the
 * refresh is shown on the view instead of a list, so no list is shown on that path. UndoException
 * and InterruptedException propagate out of execute.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import app.events.HandlerRegistry;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.Bill;

/**
 * A UseCase that is responsible to load the beneficiary list
 */
public class LoadBeneficiariesUseCase extends VoidUseCase<Void> {

    @Inject public BeneficiariesSource beneficiariesSource;
    @Inject public BeneficiariesView view;

    /**
     * The View that this Use Case requires
     *
     */
    public interface BeneficiariesView<E> extends PrimaryActor<E> {
        void showBeneficiaries(List<Beneficiary> beneficiaries);

        void showError(Exception e);
    }

    /**
     * Source of beneficiaries and bills
     */
    public interface BeneficiariesSource<E> extends SecondaryActor<E> {
        List<Bill> getBills();

        List<Beneficiary> getBeneficiaries();

        void refreshBeneficiaries() throws InterruptedException, ManagerException, UndoException;
    }

    @Override
    public void injectComponent() {
        super.injectComponent();
        // Runs after the base injection and passes this use case to the handler returned by
        // getResultHandler.
        HandlerRegistry.getResultHandler().handle(this);
    }

    @Override
    public void collectViews(Set<PrimaryActor> views) {
        super.collectViews(views);
        views.add(view);
    }

    @Override
    public void collectActions(Set<SecondaryActor> actions) {
        actions.add(beneficiariesSource);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {
        try {
            // getBeneficiaries is read only after refreshBeneficiaries has returned without a
            // ManagerException.
            beneficiariesSource.refreshBeneficiaries();
            List<Beneficiary> beneficiaries = beneficiariesSource.getBeneficiaries();
            view.showBeneficiaries(beneficiaries);
            complete();
        } catch (ManagerException e) {
            view.showError(e);
            complete();
        }
    }

}
