package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import app.events.HandlerRegistry;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;

/**
 * A Use Case that is responsible to load the accounts
 * that the customer owns
 *
 */
public class LoadOwnAccountsUseCase extends VoidUseCase<Void> {

    /**
     * These fields are filled by the named handler chosen through getTokenKey() in
     * injectComponent, so the key decides which handler injects them.
     */
    @Inject public OwnAccountsSource accountsSource;

    @Inject public OwnAccountsView view;

    @Override
    public void injectComponent() {
        super.injectComponent();
        HandlerRegistry.getNamedTokenHandler(getTokenKey()).handle(this);
    }

    /**
     * The View that this Use Case requires
     *
     */
    public interface OwnAccountsView<E> extends PrimaryActor<E> {

        void showError(Exception e);

        /**
         * Display the given accounts to the viewer
         *
         * @param accounts the accounts to display
         */
        void showAccounts(List<OwnAccount> accounts) throws UndoException, InterruptedException, DataIncomplete;

    }

    /**
     * A provider of Bank Accounts for the Use Case
     *
     */
    public interface OwnAccountsSource<E> extends SecondaryActor<E> {
        List<OwnAccount> getAccounts();

        List<OwnCard> getCards();

        void loadAccounts() throws InterruptedException, AccountsManagerException, UndoException, NoAccounts, LoadDataException, FdConException;
    }

    @Override
    public void collectViews(Set<PrimaryActor> views) {
        super.collectViews(views);
        views.add(view);
    }

    @Override
    public void collectActions(Set<SecondaryActor> actions) {
        actions.add(accountsSource);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {
        try {
            // getAccounts is read only after loadAccounts returns without throwing.
            accountsSource.loadAccounts();
            List<OwnAccount> accounts = accountsSource.getAccounts();
            view.showAccounts(accounts);
            complete();
        } catch (AccountsManagerException | NoAccounts | LoadDataException | FdConException e) {
            view.showError(e);
            complete();
        } catch (DataIncomplete e) {
            abort();
        }
    }

}
