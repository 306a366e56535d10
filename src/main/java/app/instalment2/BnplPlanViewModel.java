/*
 * Plan detail view model. It reads a plan id from the "tag.transaction" extra and looks it up in
 * ItemStore. If the plan is found, loadPlan posts its values to LiveData fields. Each getter
 * creates its LiveData on first call and then returns that same instance, so observers and
 * loadPlan share it. postValue is used, so loadPlan may run off the main thread. When the lookup
 * returns null, nothing is posted and the fields stay empty.
 */
package app.instalment2;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.core.ItemStore;
import app.core2.DateTimeUtils;
import app.flow2.LocaleUtils;
import app.transactions.DranoLorItem;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import java.util.List;

import text.NumberFormats;

public class BnplPlanViewModel extends BaseViewModel {

    public MutableLiveData<String> planTitle;
    public MutableLiveData<Double> overdueAmount;
    public MutableLiveData<Double> outstandingAmount;
    public MutableLiveData<String> currency;
    public MutableLiveData<String> startDate;
    public MutableLiveData<String> nextPaymentMessage;
    public MutableLiveData<Integer> instalmentCount;
    public MutableLiveData<Double> totalAmount;
    public MutableLiveData<List<PaymentInstalment>> instalments;

    public DranoLorItem selectedPlan;

    public BnplPlanViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent intent) {
        // The result argument is ignored; only the plan id from the intent matters.
        String planId = intent.getStringExtra("tag.transaction");

        // The found item is assigned and tested in one step, so selectedPlan is non-null whenever
        // loadPlan runs from here.
        if ((selectedPlan = ItemStore.getInstance().findItemById(planId)) != null) {
            loadPlan();
        }
    }

    public MutableLiveData<String> getStartDate() {
        if (startDate == null) {
            startDate = new MutableLiveData<>();
        }
        return startDate;
    }

    public MutableLiveData<Integer> getInstalmentCount() {
        if (instalmentCount == null) {
            instalmentCount = new MutableLiveData<>();
        }
        return instalmentCount;
    }

    public MutableLiveData<Double> getTotalAmount() {
        if (totalAmount == null) {
            totalAmount = new MutableLiveData<>();
        }
        return totalAmount;
    }

    public MutableLiveData<Double> getOverdueAmount() {
        if (overdueAmount == null) {
            overdueAmount = new MutableLiveData<>();
        }
        return overdueAmount;
    }

    public MutableLiveData<String> getCurrency() {
        if (currency == null) {
            currency = new MutableLiveData<>();
        }
        return currency;
    }

    /**
     * Requires selectedPlan to be set, since every line dereferences it.
     */
    public void loadPlan() {
        getPlanTitle().postValue(selectedPlan.getDescription());
        // The overdue value is the negated paid amount; a paid amount of 250.0 posts -250.0.
        getOverdueAmount().postValue(-selectedPlan.getPaidAmount());
        getCurrency().postValue(selectedPlan.getFormattedOutstanding());
        getStartDate().postValue(selectedPlan.getInstalmentText());
        getInstalmentCount().postValue(selectedPlan.getPercentPaid());
        getTotalAmount().postValue(selectedPlan.getOutstanding());
        getOutstandingAmount().postValue(selectedPlan.getPaidSoFar());

        Context context = getAppContext();

        // The message takes three arguments: the ordinal of the instalment count, the grouped
        // instalment amount with a space and the currency text, and the formatted start date. For
        // example, a count of 3 in English gives "3rd".
        getNextPaymentMessage().postValue(context.getString(R.string.nextPaymentInstalment,
                formatOrdinal(selectedPlan.getInstalmentCount()),
                NumberFormats.formatGroupedAmount(selectedPlan.getInstalmentAmount()) + " " + selectedPlan.getFormattedOutstanding(),
                DateTimeUtils.formatDayMonthYearComma(selectedPlan.getStartDate()))
        );
        getInstalments().postValue(selectedPlan.getTransactions());
    }

    public MutableLiveData<List<PaymentInstalment>> getInstalments() {
        if (instalments == null) {
            instalments = new MutableLiveData<>();
        }
        return instalments;
    }

    public MutableLiveData<String> getPlanTitle() {
        if (planTitle == null) {
            planTitle = new MutableLiveData<>();
        }
        return planTitle;
    }

    public MutableLiveData<String> getNextPaymentMessage() {
        if (nextPaymentMessage == null) {
            nextPaymentMessage = new MutableLiveData<>();
        }
        return nextPaymentMessage;
    }

    // English ordinal suffix; other languages get the plain number.
    public final String formatOrdinal(int i) {
        // The language is read on every call, so a locale change takes effect on the next message
        // without recreating the view model.
        if ("en".equals(LocaleUtils.getLanguage(getAppContext()))) {
            // 11 to 13 are checked first because they end in 1 to 3 yet take "th": 12 gives
            // "12th", not "12nd".
            if (i >= 11 && i <= 13) {
                return i + "th";
            }
            // The last digit picks the suffix: 21 gives "21st", 22 gives "22nd", 23 gives "23rd",
            // and 0 or 7 give "0th" or "7th".
            switch (i % 10) {
                case 1:
                    return i + "st";
                case 2:
                    return i + "nd";
                case 3:
                    return i + "rd";
                default:
                    return i + "th";
            }
        } else {
            return String.valueOf(i);
        }
    }

    public MutableLiveData<Double> getOutstandingAmount() {
        if (outstandingAmount == null) {
            outstandingAmount = new MutableLiveData<>();
        }
        return outstandingAmount;
    }
}
