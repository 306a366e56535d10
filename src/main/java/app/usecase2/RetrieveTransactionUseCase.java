package app.usecase2;

import com.selmelor.dralerel.uc.GetRetrieveTransactionException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import app.di3.AppStores;

import java.util.Set;

import javax.inject.Inject;

import lib.ibm.uc.VoidUseCase;

import org.json.JSONObject;

/**
 * Fetches the transaction the state asks for (LOP, EPP or BNPL) and shows it; a failed fetch is
 * shown as an error and ends the use case.
 */
public class RetrieveTransactionUseCase extends VoidUseCase<Void> {

    @Inject
    public RetrieveTransactionView ui;

    @Inject
    public TransactionManager transactionManager;

    @Override
    public void injectComponent() {
        super.injectComponent();
        AppStores.statementComponent.inject(this);
    }

    @Override
    public void collectViews(Set<PrimaryActor> views) {
        super.collectViews(views);
        views.add(ui);
    }

    @Override
    public void collectActions(Set<SecondaryActor> actions) {
        actions.add(transactionManager);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {
        ui.showLoading();
        try {
            JSONObject transaction = transactionManager.fetchTransaction();
            ui.hideLoading();
            ui.showTransaction(transaction);
            complete();
        } catch (GetRetrieveTransactionException e) {
            ui.hideLoading();
            ui.showError(e);
            abort();
        }
    }

    public interface RetrieveTransactionView<E> extends PrimaryActor<E> {

        void showLoading();

        void hideLoading();

        void showTransaction(JSONObject transaction);

        void showError(Exception e) throws UndoException, InterruptedException;
    }

    public interface TransactionManager<E> extends SecondaryActor<E> {

        JSONObject fetchTransaction() throws InterruptedException, UndoException, GetRetrieveTransactionException;
    }
}
