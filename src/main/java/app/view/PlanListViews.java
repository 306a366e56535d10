/*
 * Declares payment plan contracts. The presenter takes a plan and the open plan details view, and
 * drives abort, refresh, dismiss and proceed. Four views build on TransactionView, which carries
 * progress and error calls plus a Transaction getter and setter. The other views list plans for a
 * transaction, show one plan, or hear a selected plan.
 */
package app.view;

import app.payment.ValidationView;
import app.navigation.NavigationTarget;

import java.util.List;

import lib.ibm.model.PaymentPlan;
import lib.ibm.model.Transaction;

import org.json.JSONObject;

public interface PlanListViews {
    interface PlanPresenter {
        void abort();
        void refresh();
        void setPlan(PaymentPlan plan);
        void onActionResult(NavigationTarget action);
        void onDismiss();
        void proceed();

        /** The plan details screen that is open in the flow. */
        void setView(PlanDetailView view);
    }

    interface PlanLoadingView extends TransactionView {

    }

    interface PlanErrorView extends TransactionView {

    }

    interface PlanBaseView extends TransactionView {

    }

    interface PlanJsonView extends TransactionView {
        /**
         * The only TransactionView subtype here with a member of its own: it takes an org.json
         * JSONObject.
         */
        void setJson(JSONObject json);
    }

    interface PlanCallback2 extends NavigationTarget {
        void onError2(Exception e);
        void onPlanSelected(PaymentPlan plan);

        void showPlan(Transaction transaction, PaymentPlan plan);
    }

    /**
     * Shared by four plan views, so each implementer must both return and accept a Transaction.
     */
    interface TransactionView extends NavigationTarget {
        void onError2(Exception e);
        void onStart2();
        void onStop2();
        Transaction getTransaction();
        void setTransaction(Transaction transaction);
    }

    interface PlanDetailView extends NavigationTarget {
        void onError2(Exception e);
        void onStart2();
        void onStop2();

        void showPlan(PaymentPlan plan);
    }

    interface PlanListView extends ValidationView {
        void onError2(Exception e);
        void onStart2();
        void onStop2();
        void showPlans(Transaction transaction, List<PaymentPlan> items);
    }
}
