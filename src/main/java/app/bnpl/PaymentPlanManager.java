/*
 * Loads a user's buy-now-pay-later plans through a GetUserBNPLRequest started in the constructor,
 * turns each JSON plan into a DfLineItem with a CreditPlan, and reports the outcome through two
 * lazily created LiveData objects. On success the active array fills activeTransactions, the
 * completed and delinquent arrays both fill completedTransactions, and both lists go to
 * CountryRegistry before a true load status is posted. Every parse goes through parseTransaction,
 * which overwrites the shared currentTransaction field.
 */
package app.bnpl;

import androidx.lifecycle.MutableLiveData;

import app.context.Payee;
import app.core.CountryRegistry;
import app.credit.CreditPlan;
import app.json.JsonFields;

import com.selmelor.dralerel.app.DfApp;
import com.selmelor.dralerel.mfp.GetUserBNPLRequest;
import com.selmelor.dralerel.model.DfLineItem;
import com.bridenix.banking.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.PaymentPlan;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import transactions.TransactionItem;

public class PaymentPlanManager {
    private static final String ACTIVE_PLANS_KEY = "activeBNPLTransactions";
    private static final String COMPLETED_PLANS_KEY = "completedBNPLTransactions";
    private static final String DELINQUENT_PLANS_KEY = "delinquentBNPLTransactions";
    public final List<DfLineItem> activeTransactions = new ArrayList<>();
    public final List<DfLineItem> completedTransactions = new ArrayList<>();
    /**
     * Reassigned by every parseTransaction call, so after a load it holds the last item parsed; it
     * stays null until the first parse.
     */
    public DfLineItem currentTransaction;
    public final Payee settings;
    public MutableLiveData<Exception> errorLiveData;
    public MutableLiveData<Boolean> loadStatusLiveData;

    /**
     * settings is assigned before the request starts because parsing uses its currency as the
     * default. The result arrives later, so callers observe getLoadStatus and getErrorLiveData
     * after construction.
     */
    public PaymentPlanManager(Payee settings) {
        this.settings = settings;
        loadTransactions();
    }

    /**
     * Created on first use so that the request callbacks and UI callers share one instance until
     * resetLiveData replaces it.
     */
    public MutableLiveData<Boolean> getLoadStatus() {
        if (loadStatusLiveData == null) {
            loadStatusLiveData = new MutableLiveData<>();
        }
        return loadStatusLiveData;
    }

    public MutableLiveData<Exception> getErrorLiveData() {
        if (errorLiveData == null) {
            errorLiveData = new MutableLiveData<>();
        }
        return errorLiveData;
    }

    /**
     * Builds a new line item from one plan object, passing empty strings, 0.0, 0 months and the
     * payee's currency as the field defaults. Installments are read only for ACTIVE plans,
     * NON_ELIGIBLE plans become editable, and an installments entry that is not an object makes
     * getJSONObject throw JSONException.
     */
    public final DfLineItem parseTransaction(JSONObject transactionJson, boolean visible) throws JSONException {
        currentTransaction = new DfLineItem(DfApp.getAppContext());

        currentTransaction.setName(JsonFields.getValue(transactionJson, "transactionID", ""));
        currentTransaction.setAmount(JsonFields.getValue(transactionJson, "amount", Double.valueOf(0.0)).doubleValue());
        currentTransaction.setCurrency(JsonFields.getCurrency(transactionJson, "currency", settings.getCurrency()));
        currentTransaction.setDescription(JsonFields.getValue(transactionJson, "narrative", ""));
        currentTransaction.setCategoryCode(JsonFields.getValue(transactionJson, "category", ""));
        currentTransaction.setTag(JsonFields.getFormattedDate(transactionJson, "paymentDate", ""));
        currentTransaction.setVisible(visible);
        currentTransaction.setReference(JsonFields.getFormattedDate(transactionJson, "closureDate", ""));

        String planStatus = JsonFields.getValue(transactionJson, "creditPlanStatus", "");
        CreditPlan creditPlan = new CreditPlan();
        creditPlan.status = parseStatus(planStatus);
        creditPlan.id = JsonFields.getValue(transactionJson, "creditPlanID", "");
        creditPlan.numberOfMonths = JsonFields.getValue(transactionJson, "tenure", 0).intValue();

        currentTransaction.setPaymentPlan(creditPlan);

        if (currentTransaction.getPaymentPlan().getStatus() == PaymentPlan.Status.ACTIVE) {
            ArrayList<TransactionItem> transactionItems = new ArrayList<>();
            JSONArray installments = JsonFields.getValue(transactionJson, "installments", new JSONArray());
            for (int j = 0; j < installments.length(); j++) {
                JSONObject installmentJson = installments.getJSONObject(j);
                transactionItems.add(new TransactionItem(DfApp.getAppContext(), currentTransaction,
                        JsonFields.getDate(installmentJson, "date", 0L),
                        JsonFields.getValue(installmentJson, "amount", Double.valueOf(0.0)).doubleValue()));
            }
            currentTransaction.setItems(transactionItems);
        }

        if (currentTransaction.getPaymentPlan().getStatus() == PaymentPlan.Status.NON_ELIGIBLE) {
            currentTransaction.setEditable(true);
        }

        return currentTransaction;
    }

    /**
     * The match ignores case. PENDING maps to REQUESTED and CLOSED maps to COMPLETED, so "closed"
     * yields COMPLETED. Anything unmatched becomes NON_ELIGIBLE, including an empty string and
     * null, because equalsIgnoreCase returns false for null.
     */
    public final PaymentPlan.Status parseStatus(String status) {
        if ("ELIGIBLE".equalsIgnoreCase(status)) {
            return PaymentPlan.Status.ELIGIBLE;
        } else if ("PENDING".equalsIgnoreCase(status)) {
            return PaymentPlan.Status.REQUESTED;
        } else if ("ACTIVE".equalsIgnoreCase(status)) {
            return PaymentPlan.Status.ACTIVE;
        } else if ("CLOSED".equalsIgnoreCase(status)) {
            return PaymentPlan.Status.COMPLETED;
        } else {
            return PaymentPlan.Status.NON_ELIGIBLE;
        }
    }

    /**
     * Each call sends a new request. postValue is used because it may be called from any thread
     * and delivers its value to observers on the main thread.
     */
    public void loadTransactions() {
        new GetUserBNPLRequest(new ResponseListener() {
            @Override
            public void onError(Exception e) {
                getLoadStatus().postValue(false);
                getErrorLiveData().postValue(new Exception(e));
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Clearing first makes a reload replace the lists rather than append to them. If
                // parsing then throws, the lists keep only the items parsed before the failure and
                // CountryRegistry is not updated.
                activeTransactions.clear();
                completedTransactions.clear();

                try {
                    JSONArray activeTransactionsJson = JsonFields.getValue(response, ACTIVE_PLANS_KEY, new JSONArray());

                    for (int i = 0; i < activeTransactionsJson.length(); i++) {
                        JSONObject transactionJson = activeTransactionsJson.getJSONObject(i);
                        activeTransactions.add(parseTransaction(transactionJson, false));
                    }

                    JSONArray completedTransactionsJson = JsonFields.getValue(response, COMPLETED_PLANS_KEY, new JSONArray());

                    for (int i = 0; i < completedTransactionsJson.length(); i++) {
                        JSONObject transactionJson = completedTransactionsJson.getJSONObject(i);
                        completedTransactions.add(parseTransaction(transactionJson, false));
                    }

                    // Delinquent plans join completedTransactions after the closed ones and,
                    // unlike the other two groups, are parsed with visible set to true.
                    JSONArray delinquentTransactionsJson = JsonFields.getValue(response, DELINQUENT_PLANS_KEY, new JSONArray());

                    for (int i = 0; i < delinquentTransactionsJson.length(); i++) {
                        JSONObject transactionJson = delinquentTransactionsJson.getJSONObject(i);
                        completedTransactions.add(parseTransaction(transactionJson, true));
                    }

                    CountryRegistry.getInstance().setCountryLists(activeTransactions, completedTransactions);

                    getLoadStatus().postValue(true);
                } catch (JSONException e) {
                    // The JSONException is not kept as a cause: the observer gets a fixed message,
                    // while onError wraps the request failure instead.
                    getLoadStatus().postValue(false);
                    getErrorLiveData().postValue(new Exception("Unable to load instalments"));
                }
            }
        }).execute();
    }

    /**
     * Replaces both objects rather than clearing them, so observers still attached to the old
     * instances get nothing further and must subscribe again through the getters.
     */
    public void resetLiveData() {
        errorLiveData = new MutableLiveData<>();
        loadStatusLiveData = new MutableLiveData<>();
    }
}
