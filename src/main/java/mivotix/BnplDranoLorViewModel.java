/*
 * Loads and holds a user's buy-now-pay-later plans. A result handed in by the flow is dispatched
 * to the repository, the JSON answer arrives in onJsonReceived, and each entry becomes a line item
 * with its credit plan. Active entries fill one list, while completed and delinquent ones share
 * the other, with delinquent ones flagged. Outcomes reach the view through LiveData: loaded for
 * parsing, error for failures and success for postResult. bank and triggers are filled only when
 * onResumeCheck runs injection, and parsing reads bank for the default currency.
 */
package mivotix;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.dralerel.callbacks.JsonContracts;
import app.context.Payee;
import app.core.CountryRegistry;
import app.di3.AppStores;
import app.flow2.FlowState;
import app.json.JsonFields;
import com.selmelor.dralerel.model.DfLineItem;
import com.selmelor.dralerel.uc.GetRetrieveTransactionException;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase2;
import transactions.TransactionItem;
import app.credit.CreditPlan;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.PaymentPlan;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BnplDranoLorViewModel extends BaseViewModel implements JsonContracts.JsonCallback, JsonContracts.JsonRequestPresenter {
    public List<DfLineItem> activeTransactions = new ArrayList<>();
    public List<DfLineItem> completedTransactions = new ArrayList<>();
    public DfLineItem selectedPlan;
    public MutableLiveData<Boolean> success;
    public MutableLiveData<Boolean> loaded=new MutableLiveData<>();
    @Inject
    public Payee bank;
    @Inject
    public UseCase2<FlowState> triggers;
    public MutableLiveData<Exception> error;
    public BnplDranoLorViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent data) {
        repository.dispatch(result, this);
        // After the dispatch, flow state 127 is executed; triggers must already be injected by
        // onResumeCheck.
        triggers.execute(FlowState.of(127));
    }

    /** The flow opens this screen again (single top) for the plans it fetched: handed on as the instalment plans' screen does. */
    @Override
    public void onSecondResult(Object result, Intent data) {
        repository.dispatch(result, this);
    }

    public final DfLineItem parseTransaction(JSONObject obj, boolean isOverdue) throws JSONException {
        // Each call replaces selectedPlan, so after onJsonReceived it holds the last entry parsed:
        // the last delinquent one, or if none the last completed, or else the last active.
        selectedPlan = new DfLineItem(getAppContext());
        selectedPlan.setName(JsonFields.getValue(obj, "transactionID", ""));

        selectedPlan.setAmount(JsonFields.getValue(obj, "amount", 0.0));
        // A missing currency falls back to the injected bank's currency, so bank must be set
        // before parsing.
        selectedPlan.setCurrency(JsonFields.getCurrency(obj, "currency", bank.getCurrency()));
        selectedPlan.setDescription(JsonFields.getValue(obj, "narrative", ""));
        selectedPlan.setCategoryCode(JsonFields.getValue(obj, "category", ""));
        selectedPlan.setTag(JsonFields.getFormattedDate(obj, "paymentDate", ""));
        // isOverdue becomes the item's visible flag; onJsonReceived passes true only for
        // delinquent entries.
        selectedPlan.setVisible(isOverdue);
        selectedPlan.setReference(JsonFields.getFormattedDate(obj, "closureDate", ""));
        String status = JsonFields.getValue(obj, "creditPlanStatus", "");

        CreditPlan creditPlan = new CreditPlan();
        creditPlan.status = parseStatus(status);
        creditPlan.id = JsonFields.getValue(obj, "creditPlanID", "");
        creditPlan.numberOfMonths = JsonFields.getValue(obj,"tenure",0);
        selectedPlan.setPaymentPlan(creditPlan);

        // Installments are read only for ACTIVE plans; each gives one item whose date defaults to
        // 0 and amount to 0.0, and other statuses leave the items unset.
        if(selectedPlan.getPaymentPlan().getStatus()== PaymentPlan.Status.ACTIVE) {
            ArrayList<TransactionItem> items = new ArrayList<>();
            JSONArray installments = JsonFields.getValue(obj, "installments", new JSONArray());
            for (int i = 0; i < installments.length(); i++) {
                JSONObject installment = installments.getJSONObject(i);
                items.add(new TransactionItem(getAppContext(), selectedPlan, JsonFields.getDate(installment, "date", 0L), JsonFields.getValue(installment, "amount", 0.0)));
            }
            selectedPlan.setItems(items);
        }
if (selectedPlan.getPaymentPlan().getStatus()== PaymentPlan.Status.NON_ELIGIBLE){
            selectedPlan.setEditable(true);
        }
        return selectedPlan;
    }
    @Override
    public void onJsonReceived(JSONObject json) {
        // Both lists are cleared first so a repeated answer replaces rather than appends; they are
        // the same instances the getters return.
        activeTransactions.clear();
        completedTransactions.clear();
        try {
            // A missing array is read as empty. Example: two active, one completed and one
            // delinquent entry give an active list of 2 and a completed list of 2, the last one
            // visible.
            JSONArray active = JsonFields.getValue(json, "activeBNPLTransactions", new JSONArray());
            for (int i = 0; i < active.length(); i++) {
                activeTransactions.add(parseTransaction(active.getJSONObject(i), false));
            }
            JSONArray completed = JsonFields.getValue(json, "completedBNPLTransactions", new JSONArray());
            for (int i = 0; i < completed.length(); i++) {
                completedTransactions.add(parseTransaction(completed.getJSONObject(i), false));
            }
            // delinquent plans are listed with the completed ones, flagged as overdue
            JSONArray overdue = JsonFields.getValue(json, "delinquentBNPLTransactions", new JSONArray());
            for (int i = 0; i < overdue.length(); i++) {
                completedTransactions.add(parseTransaction(overdue.getJSONObject(i), true));
            }
            // The registry receives the lists only when every entry parsed; a JSONException leaves
            // them partly filled and posts loaded false and a generic error.
            CountryRegistry.getInstance().setCountryLists(activeTransactions, completedTransactions);
            getLoaded().postValue(true);
        } catch (JSONException e) {
            getLoaded().postValue(false);
            getError().postValue(new Exception(getAppContext().getString(R.string.error_generic)));

        }
    }

    public MutableLiveData<Boolean> getSuccess() {
        if (success == null) success = new MutableLiveData<>();
        return success;
    }


    public void reset() {

    }

    @Override
    public void onResumeCheck() {
        AppStores.appComponent.inject(this);
    }

    public void postResult(int result) {
        // Zero posts success true; any other value, negative ones included, posts false.
        if (result == 0) {
            getSuccess().postValue(true);
        } else getSuccess().postValue(false);
    }

    @Override
    public void onError2(Exception ex) {
        // Only a transaction retrieval failure is turned into the generic error message; any other
        // exception goes to the base handling.
        if(ex instanceof GetRetrieveTransactionException){
            getError().postValue(new Exception(getAppContext().getString(R.string.error_generic)));
        }
        else super.onError2(ex);
    }

    public List<DfLineItem> getActiveTransactions() {
        return activeTransactions;
    }

    public List<DfLineItem> getCompletedTransactions() {
        return completedTransactions;
    }

    public MutableLiveData<Exception> getError() {
        if(error==null) error=new MutableLiveData<>();
        return error;
    }
    public final PaymentPlan.Status parseStatus(String s) {
        // Matching ignores case; PENDING maps to REQUESTED and CLOSED to COMPLETED, and null,
        // empty or unknown text maps to NON_ELIGIBLE, which parseTransaction marks editable.
        if ("ELIGIBLE".equalsIgnoreCase(s))
            return PaymentPlan.Status.ELIGIBLE;
        else if ("PENDING".equalsIgnoreCase(s))
            return PaymentPlan.Status.REQUESTED;
        else if ("ACTIVE".equalsIgnoreCase(s))
            return PaymentPlan.Status.ACTIVE;
        else if ("CLOSED".equalsIgnoreCase(s))
            return PaymentPlan.Status.COMPLETED;
        else
            return PaymentPlan.Status.NON_ELIGIBLE;
    }

    public MutableLiveData<Boolean> getLoaded() {
        if(loaded==null) loaded=new MutableLiveData<>();
        return loaded;
    }
}
