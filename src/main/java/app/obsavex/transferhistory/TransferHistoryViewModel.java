/*
 * Loads a user's balance-transfer or quick-cash plans and exposes them as LiveData for the screen,
 * together with loading, submitting and message state. The first result reads the transfer type
 * from the intent, records the matching transaction type in the session state and runs the
 * injected triggers use case. The JSON reply then arrives through onJsonReceived, which rebuilds
 * the active and completed lists and hands them to TransferPlanStore. onError2 turns known
 * exceptions into messages, and onStepCompleted repeats the same request after a step finishes.
 * bank and triggers stay null until onResumeCheck injects them.
 */
package app.obsavex.transferhistory;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.context.Payee;
import app.core.TransferPlanStore;
import app.core.CardProductManager;
import app.core2.SessionState;
import app.di3.AppStores;
import app.dralerel.callbacks.JsonContracts;
import app.flow2.FlowState;
import app.instalments.TransferPlan;
import app.json.JsonFields;
import app.credit.CreditPlan;
import com.selmelor.dralerel.contract.flow.TransferRequest;
import com.selmelor.dralerel.uc.GetRetrieveTransactionException;
import com.selmelor.dralerel.uc.OutOfOfficeHoursException;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.exceptions.NoPayingCardsException;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.PaymentPlan;
import lib.ibm.uc.ManagerException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import text.NumberFormats;

public class TransferHistoryViewModel extends BaseViewModel implements TransferRequest.TransferStepListener, JsonContracts.JsonRequestCallback {

    @Inject public Payee bank;
    @Inject public UseCase2<FlowState> triggers;

    public MutableLiveData<Boolean> loadingState;
    public MutableLiveData<Boolean> submittingState;
    public MutableLiveData<String> errorMessage;
    public MutableLiveData<String> infoMessage;
    public String transferType;
    /**
     * Both lists are created once and cleared in place on every reply, so callers holding them
     * through the getters always see the latest contents rather than stale copies.
     */
    public List<TransferPlan> activeTransactions = new ArrayList<>();
    public List<TransferPlan> completedTransactions = new ArrayList<>();

    public TransferHistoryViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent intent) {
        transferType = intent.getStringExtra("transfer.type");

        // With the extra "QC" the session type becomes QUICK_CASH. A missing extra gives null,
        // which fails the equals check and yields BAL_TRNF, as does any other value.
        SessionState.getInstance().setTransactionType(("QC".equals(transferType))? "QUICK_CASH" : "BAL_TRNF");
        // This throws if onResumeCheck has not injected triggers before the first result arrives.
        triggers.execute(FlowState.of(125));
    }

    @Override
    public void onError2(Exception error) {
        if (error instanceof OutOfOfficeHoursException) {
            // Prefers the deepest of up to two causes. An error wrapping A, which wraps B, shows
            // B's message; one wrapping only A shows A's; one with no cause shows its own.
            String message = error.getCause() == null ? error.getMessage() : error.getCause().getCause() != null ? error.getCause().getCause().getMessage() : error.getCause().getMessage();
            getErrorMessage().postValue(message);
        }
        else if (error instanceof NoPayingCardsException) {
            // Users for whom isUhnw holds get a dedicated message. Everyone else gets the
            // ineligible text with the contact number string filled in.
            if(CardProductManager.getInstance(getAppContext()).isUhnw())
                getErrorMessage().postValue(getAppContext().getString(R.string.uhnw_this_feature_is_currently));
            else
                getErrorMessage().postValue(getAppContext().getString(R.string.btqc_ineligible, getAppContext().getString(R.string.contact_dial_number_not_eligible_to_apply_card)));
        }
        else if (error instanceof ManagerException) {
            String message = error.getCause() == null ? error.getMessage() : error.getCause().getCause() != null ? error.getCause().getCause().getMessage() : error.getCause().getMessage();
            getErrorMessage().postValue(message);
        }
        else if (error instanceof GetRetrieveTransactionException) {
            // Only this case goes to the generic error event, and it also clears the loading flag
            // instead of posting a plain message.
            getErrorEvent().postValue(new Exception(getAppContext().getString(R.string.error_generic)));
            getLoading().postValue(false);
        }else
            super.onError2(error);
    }

    @Override
    public void onSecondResult(Object result, Intent intent) {
        repository.dispatch(result, this);
    }

    /**
     * Lazy creation means each getter returns the same instance once it is made, so observers and
     * posters share it.
     */
    public MutableLiveData<Boolean> getLoading() {
        if(loadingState == null)
            loadingState = new MutableLiveData<>();
        return loadingState;
    }

    public MutableLiveData<Boolean> getSubmitting() {
        if(submittingState == null)
            submittingState = new MutableLiveData<>();
        return submittingState;
    }

    public MutableLiveData<String> getErrorMessage() {
        if(errorMessage == null)
            errorMessage = new MutableLiveData<>();
        return errorMessage;
    }

    public MutableLiveData<String> getInfoMessage() {
        if(infoMessage == null)
            infoMessage = new MutableLiveData<>();
        return infoMessage;
    }

    public List<TransferPlan> getActiveTransactions() {
        return activeTransactions;
    }

    public List<TransferPlan> getCompletedTransactions() {
        return completedTransactions;
    }

    @Override
    public void onJsonReceived(JSONObject json) {
        activeTransactions.clear();
        completedTransactions.clear();
        try {
            // An empty JSONArray is supplied as the default, so a reply without this key leaves
            // the list empty.
            JSONArray activeTransactionsArray = JsonFields.getValue(json, "activeTermPlanTransactions", new JSONArray());
            for (int i = 0; i < activeTransactionsArray.length(); i++) {
                JSONObject jsonItem = activeTransactionsArray.getJSONObject(i);
                TransferPlan plan = parseTransaction(jsonItem, "ACTIVE");
                activeTransactions.add(plan);
            }

            JSONArray completedTransactionsArray = JsonFields.getValue(json, "completedTermPlanTransactions", new JSONArray());
            for (int i = 0; i < completedTransactionsArray.length(); i++) {
                JSONObject jsonItem = completedTransactionsArray.getJSONObject(i);
                TransferPlan plan = parseTransaction(jsonItem, "CLOSED");
                completedTransactions.add(plan);
            }

            // Reached only after both arrays parse. Posting true on loading here marks a finished
            // load, not one in progress.
            TransferPlanStore.getInstance().setLists(activeTransactions, completedTransactions);
            getLoading().postValue(true);
        } catch (JSONException exc) {
            getErrorEvent().postValue(new Exception(getAppContext().getString(R.string.error_generic)));
            getLoading().postValue(false);
        }
    }

    @Override
    public void onStepCompleted() {
        // Flags the submission, then re-runs the same session-type setup and trigger used by
        // onFirstResult.
        getSubmitting().postValue(true);
        SessionState.getInstance().setTransactionType(("QC".equals(transferType))? "QUICK_CASH" : "BAL_TRNF");
        triggers.execute(FlowState.of(125));

    }

    @Override
    public void onResumeCheck() {
        AppStores.appComponent.injectTransferHistoryViewModel(this);
    }

    /**
     * Builds one TransferPlan from a JSON item. Amounts, currency and three dates go into the
     * plan; tenure, fees and rate go into a nested CreditPlan. The status must be "ACTIVE" or
     * "CLOSED" to map to a real state.
     */
    public final TransferPlan parseTransaction(final JSONObject item, final String status) throws JSONException {
        TransferPlan plan = new TransferPlan(getAppContext());

        plan.planName = JsonFields.getValue(item, "transactionID", "");
        plan.amount = JsonFields.getValue(item, "planBookingamount", 0.0d);
        plan.remainingAmount = JsonFields.getValue(item, "planRemainingBalance", 0.0d);
        plan.paidAmount = JsonFields.getValue(item, "totalPaymentReceived", 0.0d);
        // Falls back to the injected bank's currency, so bank must be set before any item is
        // parsed.
        plan.currency = JsonFields.getCurrency(item, "currency", bank.getCurrency());
        plan.startDate = JsonFields.getDate(item, "statementDate", 0L);
        plan.lastPaymentDate = JsonFields.getDate(item, "planExpiryDate", 0L);
        plan.endDate = JsonFields.getDate(item, "closureDate", 0L);

        CreditPlan creditPlan = new CreditPlan();
        creditPlan.status = toPaymentStatus(status);
        creditPlan.id = JsonFields.getValue(item, "creditPlanID", "");
        creditPlan.numberOfMonths = JsonFields.getValue(item, "tenure", 0);
        creditPlan.processingFee = JsonFields.getValue(item, "processingFee", 0.0d);
        creditPlan.interestRate = JsonFields.getValue(item, "interestRate", 0.0d);

        plan.plan = creditPlan;
        // The reference is the type's label, a space, the interest rate as formatted by
        // NumberFormats.formatDecimal, and a percent sign.
        plan.reference = getAppContext().getString(("QC".equals(transferType))? R.string.MAD_quick_cash_at : R.string.MAD_balance_transfer_at) + " " + NumberFormats.formatDecimal(creditPlan.interestRate) + "%";
        if(plan.plan.getStatus() == PaymentPlan.Status.NON_ELIGIBLE)
            plan.completed = true;
        return plan;
    }

    /**
     * Matches case-insensitively, so "active" also yields ACTIVE and "closed" yields COMPLETED.
     * Null or any other text falls through to NON_ELIGIBLE, which makes parseTransaction mark the
     * plan completed.
     */
    public final PaymentPlan.Status toPaymentStatus(final String status) {
        if("ACTIVE".equalsIgnoreCase(status))
            return PaymentPlan.Status.ACTIVE;
        else if("CLOSED".equalsIgnoreCase(status))
            return PaymentPlan.Status.COMPLETED;
        return PaymentPlan.Status.NON_ELIGIBLE;
    }
}
