package app.view;

import app.payment.ValidationView;
import app.navigation.NavigationTarget;

import java.util.List;
import java.util.NavigableSet;

import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;
import lib.ibm.model.Transaction;

public interface OwnCardViews {

    interface OwnAccountPresenter {

    }

    interface OwnCardListView extends ValidationView {
        void onError2(Exception error);

        void onStart2();

        void onStop2();

        void showCards(List<OwnCard> items);

    }

    interface OwnAccountCallback extends NavigationTarget {

        /**
         * A single boolean reports the outcome, and no error detail is passed.
         */
        void onResult(boolean success);
    }

    /**
     * Covers both accounts and transactions. showEmptyState and onLoaded are separate calls from
     * showAccounts.
     */
    interface OwnAccountView extends ValidationView {
        void showEmptyState();

        void onLoaded();

        void onError2(Exception error);

        void onStart2();

        void onStop2();

        void showAccounts(List<OwnAccount> items);

        OwnAccount getAccount();

        /**
         * Transactions arrive as a NavigableSet, so they are sorted with no duplicates under its
         * ordering.
         */
        void showTransactions(NavigableSet<Transaction> tx);

        void onRefreshed();

        /** Once the list has loaded, a reload shows and hides this lighter progress instead of onStart2/onStop2. */
        void showRewards();

        void hideRewards();

        /** Shown after the accounts were loaded again by a forced refresh. */
        void showRewardsNotice();
    }
}
