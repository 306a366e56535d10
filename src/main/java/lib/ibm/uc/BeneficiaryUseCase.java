package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import app.events.HandlerRegistry;
import lib.ibm.model.Beneficiary;

/**
 * Acts on one beneficiary once the user confirms it: the beneficiary the view picks is removed at
 * the bank and the view is told; a refused request goes to the view as an error.
 */
public class BeneficiaryUseCase extends VoidUseCase<Void> {

    @Inject
    public BeneficiaryView view;
    @Inject
    public BeneficiaryService service;

    @Override
    public void injectComponent() {
        super.injectComponent();
        HandlerRegistry.getSessionHandler().handle(this);
    }

    @Override
    public void collectViews(Set<PrimaryActor> views) {
        super.collectViews(views);
        views.add(view);
    }

    @Override
    public void collectActions(Set<SecondaryActor> actions) {
        actions.add(service);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {
        Beneficiary beneficiary = view.prepareBeneficiary();
        view.awaitConfirmation();
        view.showProgress();
        try {
            service.saveBeneficiary(beneficiary);
        } catch (ManagerException e) {
            view.hideProgress();
            view.onError(e);
            return;
        }
        view.hideProgress();
        view.showBeneficiary(beneficiary);
        complete();
    }

    public interface BeneficiaryView<E> extends PrimaryActor<E> {

        Beneficiary prepareBeneficiary();

        Beneficiary getBeneficiary();

        void awaitConfirmation() throws UndoException, InterruptedException;

        void showProgress();

        void hideProgress();

        void showBeneficiary(Beneficiary beneficiary);

        void delete();

        void cancel();

        void onError(Exception e);
    }

    public interface BeneficiaryService<E> extends SecondaryActor<E> {

        /** Removes the beneficiary at the bank (the repository's delete request). */
        void saveBeneficiary(Beneficiary beneficiary) throws InterruptedException, ManagerException, UndoException;
    }
}
