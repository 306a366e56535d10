/*
 * Declares the view callbacks and the presenter for a plan flow built from category groups,
 * category items, payees and application summaries. ListCallback, DetailsCallback and
 * StatusCallback share start, stop, cancel and retry hooks, but only the last two declare
 * onError2. ResultCallback instead reports a warning, an error or a result string. PlanPresenter
 * receives its view through attachView as a plain NavigationTarget, the common parent of all four
 * callbacks.
 */
package app.dralerel.callbacks;

import app.context.Payee;
import app.navigation.NavigationTarget;

import com.selmelor.dralerel.model.ApplicationSummary;
import com.selmelor.dralerel.model.CategoryGroup;
import com.selmelor.dralerel.model.CategoryItem;

import java.util.List;

import records.LabelValue;

public interface ContractViews {
    interface ListCallback extends NavigationTarget {
        void onItemsLoaded(List<CategoryGroup> list);

        void onStart2();

        void onStop2();

        /** The flow cancels this step. */
        void cancel();

        /** The flow retries this step. */
        void retry();
    }

    interface DetailsCallback extends NavigationTarget {
        /**
         * Delivers a category item together with a list of payees and a list of application
         * summaries in a single call.
         */
        void onDetailsLoaded(CategoryItem categoryItem, List<Payee> list, List<ApplicationSummary> list2);

        void onError2(Exception e);

        void onStart2();

        void onStop2();

        /** The flow cancels this step. */
        void cancel();

        /** The flow retries this step. */
        void retry();
    }

    interface StatusCallback extends NavigationTarget {
        void onError2(Exception e);

        void onStart2();

        void onStop2();

        /** The flow cancels this step. */
        void cancel();

        /** The flow retries this step. */
        void retry();
    }

    interface ResultCallback extends NavigationTarget {
        void onWarning(String str);

        void onError(Exception e);

        void onResult(String str);
    }

    interface PlanPresenter {
        void attachView(NavigationTarget navigationTarget);

        void refresh();

        void createPlan(String str, Payee payee, ApplicationSummary applicationSummary);

        void submitPlan(String str, String str2, String str3, CategoryGroup categoryGroup, CategoryItem categoryItem, CategoryItem categoryItem2, String str4, List<LabelValue> list);
    }
}
