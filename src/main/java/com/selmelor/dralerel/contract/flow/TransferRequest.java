/*
 * Declares the contract for a transfer request flow with two request kinds, quick cash and balance
 * transfer. The view takes a navigation listener, shows a payment plan with a balance and card,
 * reports its request type and submits a transfer; its documented methods close the confirm and
 * result steps. Every listener extends NavigationTarget, and most pair error and loading callbacks
 * with one step result, carrying card plans, payee lists, a selected plan or a confirmed transfer.
 * PaymentPlanListener reports plan selection and changes without loading callbacks.
 */
package com.selmelor.dralerel.contract.flow;

import java.util.List;
import java.util.Map;

import app.context.Payee;
import app.context.Transfer;
import app.navigation.NavigationTarget;

import lib.ibm.model.OwnCard;
import lib.ibm.model.PaymentPlan;

public interface TransferRequest {

    /**
     * Returned by the view's getRequestType so the flow can tell which kind of request it shows.
     */
    enum RequestType {
        QUICK_CASH,
        BALANCE_TRANSFER
    }

    interface TransferRequestView {

        void setListener(NavigationTarget listener);

        void showPlan(PaymentPlan paymentPlan, Double balance, OwnCard ownCard, boolean isEditable);

        RequestType getRequestType();

        void submitTransfer(OwnCard ownCard, Payee payee, String referenceNo, String planDescription, double totalRepayment, boolean editInstallment, String note);

        /** Completes the confirm step (submit goes through it). */
        void cancelCard();

        /** Completes the result step (finish goes through it). */
        void cancelSubmit();

        /** The confirm step is done; the flow goes on from it. */
        void submit();

        /** The result step is done; the flow finishes. */
        void finish();
    }

    /**
     * Adds nothing to TransferStepListener; Java allows extending an interface declared further
     * down in the same outer type.
     */
    interface TransferListener extends TransferStepListener {

    }

    interface TransferStepListener extends NavigationTarget {
        void onStepCompleted();

        void showError(Exception e);

        void showLoading();

        void hideLoading();
    }
    interface PaymentPlanListener extends NavigationTarget {
        void onPlanSelected(PaymentPlan paymentPlan);
        void showError(Exception e);

        void onPlanChanged(PaymentPlan paymentPlan);
    }
    /**
     * Receives the loaded cards together with plan lists keyed by a string.
     */
    interface CardPlansListener extends NavigationTarget {
        void showError(Exception e);

        void showLoading();

        void hideLoading();

        void onCardPlansLoaded(List<OwnCard> ownCards, Map<String, List<PaymentPlan>> ownCardsPlanMap);
    }
    interface PlanSelectionListener extends NavigationTarget {
        void showError(Exception e);

        void showLoading();

        void hideLoading();

        void onPlansSelected(List<Payee> payeeList, PaymentPlan paymentPlan);
    }
    interface TransferConfirmListener extends NavigationTarget {

        void showError(Exception e);

        void showLoading();

        void hideLoading();

        void onTransferConfirmed(Transfer transferForm, PaymentPlan paymentPlan);
    }

}
