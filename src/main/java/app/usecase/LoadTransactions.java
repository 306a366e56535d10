/*
 * Loads the transactions of one account over the year ending now and hands them to the view.
 * injectComponent lets the registry's component fill ui and accountsManager, and the collect
 * methods register them as primary and secondary actors. execute reads the account from the view
 * and queries the manager. It then either shows the resulting set or shows the
 * AccountsManagerException, and in both cases it completes.
 */
package app.usecase;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Date;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;

import javax.inject.Inject;

import app.di.AppRegistry;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;
import lib.ibm.model.Transaction;
import lib.ibm.uc.AccountsManagerException;
import lib.ibm.uc.VoidUseCase;

public class LoadTransactions extends VoidUseCase<Void> {

    @Inject
    public LoadTransactions.View2 ui;

    @Inject
    public AccountsManager accountsManager;

    @Override
    public void injectComponent() {
        super.injectComponent();
        AppRegistry.loadTransactionsComponent.inject(this);
    }

    @Override
    public void collectViews(Set<PrimaryActor> views) {
        super.collectViews(views);
        views.add(ui);
    }

    @Override
    public void collectActions(Set<SecondaryActor> actions) {
        actions.add(accountsManager);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {
        try {

            final OwnAccount account = ui.getAccount2();

            // The window ends at the moment execute runs; 31536000000 ms is 365 × 86,400,000 ms,
            // so a span that crosses a leap day covers one calendar day less than a full year.
            Date to = new Date();
            // one year in milliseconds
            long duration = 31536000000L;
            NavigableSet<Transaction> transactions = accountsManager.getTransactions(account, to, duration);
            ui.showTransactions(transactions);

        } catch (AccountsManagerException e) {
            ui.showError(e);
        }

        // This sits after the try/catch, so a failed load still completes instead of retrying.
        complete();

    }

    public interface View2<E> extends PrimaryActor<E> {

        void showTransactions(NavigableSet<Transaction> transactions);
        OwnAccount getAccount2();

        void showError(Exception e);

    }

    public interface AccountsManager<E> extends SecondaryActor<E> {

        NavigableSet<Transaction> getTransactions(OwnAccount ownAccount, Date to, long duration)
                throws InterruptedException, AccountsManagerException, UndoException;

        List<OwnCard> getCards();

    }



}
