/*
 * Routes account and transaction loading to one of two screens chosen by the FlowState code. Codes
 * 3 and 6 use the account view and codes 2 and 5 the card list view, each created from the
 * Injector on first use. showAccounts, showError, onLoaded and onFailed all branch this way and
 * ignore other codes, while showTransactions and getAccount2 always use the account view. attach
 * keeps only the state, and a completed or aborted flow with code 4 forgets the account view.
 */
package app.payment;

import com.bridenix.model.FabDigitalAccount;
import com.morkim.tectonic.usecase.Presenter;

import java.util.ArrayList;
import java.util.List;
import java.util.NavigableSet;

import javax.inject.Inject;

import app.flow2.FlowState;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;
import app.usecase.LoadTransactions;
import app.view.OwnCardViews;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;
import lib.ibm.model.Transaction;
import lib.ibm.uc.DataIncomplete;
import lib.ibm.uc.LoadOwnAccountsUseCase;

public class TransactionsUseCase implements OwnCardViews.OwnAccountPresenter,
        LoadOwnAccountsUseCase.OwnAccountsView<FlowState>,
        LoadTransactions.View2<FlowState>, DataCallback<FlowState> {

    public final Injector repository;
    public OwnCardViews.OwnCardListView cardStep;
    public FlowState state;
    public OwnCardViews.OwnAccountView accountStep;

    @Inject
    public TransactionsUseCase(Injector repository) {
        this.repository = repository;
    }

    @Override
    public void attach(FlowState state, Presenter controller) {
        // The Presenter argument is not stored.
        this.state = state;
    }

    @Override
    public void showTransactions(NavigableSet<Transaction> transactions) {
        // Assumes the account view exists, as getAccount2 or an account-code callback creates it.
        accountStep.showTransactions(transactions);
    }

    @Override
    public void onFailed(FlowState state) {
        if (state.getCode() == 3
                || state.getCode() == 6) {
            if (accountStep == null)
            accountStep = repository.create(OwnCardViews.OwnAccountView.class);
            accountStep.onStart2();
        }
        else if (state.getCode() == 2
                || state.getCode() == 5) {
            if (cardStep == null)
            cardStep = repository.create(OwnCardViews.OwnCardListView.class);
            cardStep.onStart2();
        }
    }

    @Override
    public OwnAccount getAccount2() {
        if (accountStep == null)
            accountStep = repository.create(OwnCardViews.OwnAccountView.class);
        return accountStep.getAccount();
    }

    @Override
    public void onLoaded(FlowState state) {
        if (state.getCode() == 3
                || state.getCode() == 6) {
            if (accountStep == null)
            accountStep = repository.create(OwnCardViews.OwnAccountView.class);
            accountStep.onStop2();
        }
        else if (state.getCode() == 2
                || state.getCode() == 5){
            if (cardStep == null)
                cardStep = repository.create(OwnCardViews.OwnCardListView.class);
            cardStep.onStop2();
        }
    }

    @Override
    public void showError(Exception e) {
        if (state.getCode() == 3
                || state.getCode() == 6) {
            if (accountStep == null)
                accountStep = repository.create(OwnCardViews.OwnAccountView.class);
            accountStep.onError2(e);
            // After the error is shown, onLoaded stops the same screen, since it branches on the
            // same codes.
            onLoaded(state);
        } else if (state.getCode() == 2
                || state.getCode() == 5) {
            if (cardStep == null)
                cardStep = repository.create(OwnCardViews.OwnCardListView.class);
            cardStep.onError2(e);
            onLoaded(state);
        }
    }

    @Override
    public void showAccounts(List<OwnAccount> accounts) throws DataIncomplete {
        // Every card of every account is collected in order, while only FabDigitalAccount
        // instances count as digital accounts. For example, a digital account with two cards plus
        // a plain account with one card gives one digital account and three cards.
        List<OwnAccount> digitalAccounts = new ArrayList<>();
        List<OwnCard> cards = new ArrayList<>();
        for (OwnAccount account : accounts) {
            for (OwnCard card : account.getCards()) cards.add(card);
            if (account instanceof FabDigitalAccount) digitalAccounts.add(account);
        }
        // Account codes get only the digital accounts and card codes only the flattened cards;
        // other codes show nothing.
        switch (state.getCode()) {
            case 3:
            case 6:
                if (accountStep == null)
                    accountStep = repository.create(OwnCardViews.OwnAccountView.class);
                accountStep.showAccounts(digitalAccounts);
                break;
            case 2:
            case 5:
                if (cardStep == null)
                    cardStep = repository.create(OwnCardViews.OwnCardListView.class);
                cardStep.showCards(cards);
                break;
        }
    }

    @Override
    public void onUndo(NavigationTarget navigationTarget, boolean goesBack) {

    }

    public final void resetWhenDone(FlowState state) {
        // Only code 4 drops the account view, so the next account request creates a new one; the
        // card list view is kept.
        if (state.getCode() == 4) accountStep = null;
    }

    @Override
    public void onComplete(FlowState state) {
        resetWhenDone(state);
    }

    @Override
    public void onAbort(FlowState state) {
       resetWhenDone(state);
    }

    @Override
    public void onItemUpdated(FlowState state, int itemId) {

    }
}
