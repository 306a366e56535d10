package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.d_2;
import com.morkim.tectonic.usecase.g_2;
import com.morkim.tectonic.usecase.j_2;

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
    /**
     * These fields are filled by the request handler's inject call in injectComponent, and
     * collectViews, collectActions and execute read them.
     */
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
    public interface AccountUpdateView<E extends j_2> extends d_2<E> {
        AddressEditor createRequest(Applicant userProfile) throws UndoException, InterruptedException;

        void saveAccount(Applicant accountProfile) throws UndoException, InterruptedException;

        void showError(Exception e);
    }

    public interface AccountUpdateSubmitter<E extends j_2> extends g_2<E> {
        void submit(AddressEditor request);
    }

    public interface AccountUpdateSource<E extends j_2> extends g_2<E> {
        Applicant getUserProfile();

        Applicant updateAccount(Applicant applicant, AddressEditor request)
                throws InterruptedException, ManagerException, UndoException;
    }


    @Override
    public void injectComponent() {
        super.injectComponent();
        HandlerRegistry.getRequestHandler().handle(this);
    }

    @Override
    public void collectViews(Set<d_2> views) {
        super.collectViews(views);
        views.add(view);
    }

    @Override
    public void collectActions(Set<g_2> actions) {
        actions.add(submitter);
        actions.add(accountSource);
    }


    @Override
    public void execute() throws InterruptedException, UndoException {
        try {
            // The profile read here is passed both to createRequest and to updateAccount.
            Applicant profile = accountSource.getUserProfile();
            AddressEditor request = view.createRequest(profile);
            submitter.submit(request);

            // Only updateAccount declares ManagerException, so on that path submit has already
            // been called with the request.
            Applicant updatedProfile = accountSource.updateAccount(profile, request);
            view.saveAccount(updatedProfile);

            complete();
        } catch (ManagerException e) {
            view.showError(e);
            abort();
        }
    }

}
