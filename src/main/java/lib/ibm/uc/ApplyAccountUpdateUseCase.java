/*
 * Runs one account update in a single pass: it reads the user's profile from the account source,
 * and the view turns it into an AddressEditor request. That request goes to the submitter, then
 * the source returns the updated profile and the view saves it. The view is collected as the
 * primary actor, and the submitter and source as secondary actors. A ManagerException during the
 * pass is shown on the view and ends the use case with abort(). UndoException and
 * InterruptedException propagate out of execute.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;
import com.morkim.tectonic.usecase.TectonicEvent;

import java.util.Set;

import javax.inject.Inject;

import app.context.AddressEditor;
import app.events.HandlerRegistry;
import lib.ibm.model.Applicant;

/**
 * Use case responsible to apply account updates
 *
 */
public class ApplyAccountUpdateUseCase extends VoidUseCase<Void> {
    @Inject
    public AccountUpdateView view;
    @Inject
    public AccountUpdateSubmitter submitter;
    @Inject
    public AccountUpdateSource accountSource;

    /**
     * The View that this Use Case requires
     *
     */
    public interface AccountUpdateView<E extends TectonicEvent> extends PrimaryActor<E> {
        AddressEditor createRequest(Applicant userProfile) throws UndoException, InterruptedException;

        void saveAccount(Applicant accountProfile) throws UndoException, InterruptedException;

        void showError(Exception e);
    }

    public interface AccountUpdateSubmitter<E extends TectonicEvent> extends SecondaryActor<E> {
        void submit(AddressEditor request);
    }

    public interface AccountUpdateSource<E extends TectonicEvent> extends SecondaryActor<E> {
        Applicant getUserProfile();

        Applicant updateAccount(Applicant applicant, AddressEditor request)
                throws InterruptedException, ManagerException, UndoException;
    }


    @Override
    public void injectComponent() {
        super.injectComponent();
        // The handler is looked up and given this use case only after the base injectComponent has
        // run.
        HandlerRegistry.getRequestHandler().handle(this);
    }

    @Override
    public void collectViews(Set<PrimaryActor> views) {
        super.collectViews(views);
        views.add(view);
    }

    @Override
    public void collectActions(Set<SecondaryActor> actions) {
        actions.add(submitter);
        actions.add(accountSource);
    }


    @Override
    public void execute() throws InterruptedException, UndoException {
        try {
            Applicant profile = accountSource.getUserProfile();
            AddressEditor request = view.createRequest(profile);
            submitter.submit(request);

            // The request has already gone to submit by this point. A ManagerException from
            // updateAccount, the only method here that declares it, is therefore reported after
            // submission.
            Applicant updatedProfile = accountSource.updateAccount(profile, request);
            view.saveAccount(updatedProfile);

            complete();
        } catch (ManagerException e) {
            view.showError(e);
            abort();
        }
    }

}
