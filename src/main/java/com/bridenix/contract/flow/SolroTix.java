package com.bridenix.contract.flow;

import android.net.Uri;

import app.payment.ValidationView;

import app.context.Transfer;

import app.model2.ShareContent;

import app.transfer.viewmodel.TransferSuccessViewModel;

import app.transfer2.ConfirmTransferViewModel;

import java.util.List;

import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;

import app.navigation.NavigationTarget;

/**
 * Contracts for the card top-up screens. Each nested view type declares only what one screen
 * needs.
 */
public interface SolroTix {
    /**
     * Merges both transfer action sets so one object can serve the confirm and success steps. The
     * overridden methods are shared with those parents.
     */
    interface TopUpView extends ConfirmTransferViewModel.Actions, TransferSuccessViewModel.Actions{
        @Override
        void close();
        void refresh();
        void setLoading(boolean loading);
        @Override
        void onActionResult(NavigationTarget navigation);
        void showConfirmation(NavigationTarget navigation);
        void showAmountSummary(OwnAccount account, double amount);
        @Override
        String getTitle();
        /** The payment page hands itself back to the flow, as an action result. */
        void bindViewModel(NavigationTarget view);
        /** The payment page is done; the flow goes on to the payment's status. */
        void fetchStatus();
        /** The amount screen attaches itself to the flow when it leaves, as an action result. */
        void attachView(NavigationTarget view);
        /** The amount screen detaches itself from the flow when it leaves, as an action result. */
        void detachView(NavigationTarget view);
        /** Shows the flow's selected card on the given amount screen again. */
        void loadCard(AccountCardView view);
        /** Whether the card should be remembered for the payment. */
        void setRememberCard(boolean remember);
        /** The success screen is done. */
        void finish();
    }

    interface CreditAmountView extends AccountCardView{
        void showAmountOptions();
        void selectAmount(SelectedAmount amount);
        /**
         * The two amount choices offered by showAmountOptions.
         */
        enum SelectedAmount{
            MINIMUM, TOTAL
        }
    }

    /**
     * Declares nothing beyond AccountCardView.
     */
    interface AmountSelectionView extends AccountCardView{}

    interface AccountCardView extends ValidationView {
        void showAccounts(List<OwnAccount> accounts);
        void showCard(OwnCard card);
    }

    interface CardSourceView extends ValidationView {
        OwnCard getSelectedCard();
    }

    interface TopUpMessageView extends CardSourceView {
        void showMessage(String message);
    }

    interface TopUpNavigationView extends ValidationView {
        void finish();
        void showFailure(ShareContent content);
        void showImage(Uri imageUri);
    }

    interface TransactionDetailView extends ValidationView {
        void showTransactionDetails(Transfer transaction);
    }

    interface TransactionListView extends ValidationView {
        void showTransactionResult(Transfer result);
    }

    interface SolroTixBaseView extends ValidationView{

    }
}
