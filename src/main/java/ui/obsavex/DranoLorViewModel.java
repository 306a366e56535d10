/*
 * Turns a JSON response into three plan lists (eligible, active and completed), stores them in
 * ItemStore and signals loaded, and maps failures to messages and error codes for the screen.
 * onSecondResult hands the data to the repository with this view model as the JsonRequestView.
 * parseInstalmentTransaction builds each DranoLorItem, including a numbered instalment schedule
 * for active plans. bookTransaction turns an eligible plan into a TransactionImpl and runs a flow
 * state through the injected use case.
 */
package ui.obsavex;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.context.Payee;
import contracts.ViewContracts;
import app.core.ItemStore;
import app.di3.AppStores;
import app.dralerel.callbacks.JsonContracts;
import app.flow2.FlowState;
import app.instalment2.PaymentInstalment;
import app.json.JsonFields;
import app.credit.CreditPlan;
import app.transactions.HeaderItem;
import app.transactions.DranoLorItem;
import app.transactions.PlanItem;
import app.ui.viewmodel.ObservableData;
import app.view.PlanListViews;

import com.selmelor.dralerel.model.EligibilityStatus;
import com.selmelor.dralerel.uc.GetRetrieveTransactionException;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.model.FabTorlaNixAccount;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.Merchant;
import lib.ibm.model.PaymentPlan;
import lib.ibm.model.Transaction;
import lib.ibm.model.TransactionImpl;
import lib.ibm.model.def.BaseBeneficiary;
import lib.ibm.model.def.BaseCreditAccount;
import lib.ibm.uc.NewCustomerException;
import lib.ibm.uc.NoPaymentPlansException;
import lib.ibm.uc.RetrievePaymentPlansException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DranoLorViewModel extends BaseViewModel implements PlanListViews.PlanBaseView, ViewContracts.ClickListener, ViewContracts.ActionSheetListener, JsonContracts.JsonRequestView{

    /**
     * Eligible rows. Whenever the list is not empty, index 0 is a HeaderItem, so positions into
     * this list count that header.
     */
    public List<PlanItem> eligiblePlans = new ArrayList<>();
    public List<PlanItem> activePlans = new ArrayList<>();
    /**
     * Holds completed plans followed by delinquent ones.
     */
    public List<PlanItem> completedPlans = new ArrayList<>();
    public MutableLiveData<Boolean> loaded;
    public MutableLiveData<String> message;
    public MutableLiveData<String> errorCode;
    public MutableLiveData<Integer> eligibilityMessage;
    public MutableLiveData<String> errorMessage;
    /**
     * Set by the injector through onResumeCheck, and needed before onFirstResult, setTransaction
     * or bookTransaction run.
     */
    @Inject public UseCase2<FlowState> triggers;
    @Inject public Payee bank;
    public DranoLorViewModel(@NonNull Application application) {
        super(application);
    }
    /**
     * Built by bookTransaction from the chosen eligible plan and returned by getTransaction; it is
     * null until then.
     */
    public TransactionImpl transaction;

    @Override
    public void onFirstResult(Object data, Intent extras) {
        // Posts the same flow state as setTransaction.
        triggers.execute(FlowState.of(126));
    }

    public MutableLiveData<String> getErrorCode() {
        if (errorCode == null) errorCode = new MutableLiveData<>();
        return errorCode;
    }

    /**
     * Clears all three lists first so a repeated response replaces them instead of appending. A
     * missing array counts as empty, so a response with none of the keys still stores empty lists
     * and posts loaded. A JSONException in any entry stops parsing, leaves the lists partly
     * filled, skips the store update and posts an error event. The loading event is posted false
     * in every case.
     */
    @Override
    public void onJsonReceived(JSONObject data){

        eligiblePlans.clear();
        activePlans.clear();
        completedPlans.clear();

        try {
            JSONArray values = JsonFields.getValue(data, "eligibleEPPTransactions", new JSONArray());


            {
                for(int i=0; i < values.length(); i++) {

                    // The list starts with a header row once there is at least one eligible plan
                    if(eligiblePlans.isEmpty())
                        eligiblePlans.add(new HeaderItem());

                    eligiblePlans.add(parseInstalmentTransaction(values.getJSONObject(i)));
                }
            }

            values = JsonFields.getValue(data, "activeEPPTransactions", new JSONArray());

            {
                for(int i=0; i < values.length(); i++) {

                    activePlans.add(parseInstalmentTransaction(values.getJSONObject(i)));
                }
            }

            values = JsonFields.getValue(data, "completedEPPTransactions", new JSONArray());

            {
                for(int i=0; i < values.length(); i++) {

                    completedPlans.add(parseInstalmentTransaction(values.getJSONObject(i)));
                }
            }

            values = JsonFields.getValue(data, "delinquentEPPTransactions", new JSONArray());

            {
                for(int i=0; i < values.length(); i++) {

                    completedPlans.add(parseInstalmentTransaction(values.getJSONObject(i)));
                }
            }

            // The lists reach the store only after all four arrays have parsed.
            ItemStore.getInstance().setAllItems(eligiblePlans, activePlans, completedPlans);
            loaded.postValue(true);

        } catch (JSONException e) {

            getErrorEvent().postValue(new Exception("Unable to load instalments"));
        }finally {
            getLoadingEvent().postValue(false);
        }

    }

    /**
     * Missing fields default to empty strings, zero amounts and counts, zero timestamps and the
     * bank's currency. The parsed status decides the extra work: ACTIVE builds the instalment
     * list, and a status parseStatus does not recognise marks the item closed.
     */
    public final DranoLorItem parseInstalmentTransaction(JSONObject data) throws JSONException {

        DranoLorItem item = new DranoLorItem(getAppContext(), this);
        item.reference = JsonFields.getValue(data, "transactionID", "");
        item.paidAmount = JsonFields.getValue(data, "amount", 0d).doubleValue();
        item.currency = JsonFields.getCurrency(data, "currency", bank.getCurrency());
        item.description = JsonFields.getValue(data, "narrative", "");
        item.categoryCode = JsonFields.getValue(data, "category", "");

        String creditPlanStatus = JsonFields.getValue(data, "creditPlanStatus", "");

        CreditPlan plan = new CreditPlan();
        plan.status = parseStatus(creditPlanStatus);
        plan.id = JsonFields.getValue(data, "creditPlanID", "");
        plan.numberOfMonths = JsonFields.getValue(data, "tenure", 0).intValue();
        item.plan = plan;
        item.outstanding = JsonFields.getValue(data, "remainingBalance", 0d).doubleValue();
        item.total = JsonFields.getValue(data, "totalLoanAmount", 0d).doubleValue();
        item.instalmentCount = JsonFields.getValue(data, "nextInstallmentNo", 0).intValue();
        item.startDate = JsonFields.getDate(data, "nextInstallmentDate", 0L);
        item.instalmentAmount = JsonFields.getValue(data, "fixedInstallmentAmount", 0d).doubleValue();
        item.endDate = JsonFields.getDate(data, "paymentDueDate", 0L);

        if(item.plan.getStatus() == PaymentPlan.Status.ACTIVE){
            List<PaymentInstalment> installments = new ArrayList<>();

            JSONArray values = JsonFields.getValue(data, "installments", new JSONArray());
            for(int i=0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                installments.add(new PaymentInstalment(getAppContext(), item,
                        JsonFields.getDate(value, "date", 0L),
                        JsonFields.getValue(value, "amount", 0d).doubleValue()));
            }

            // Newest first; numbers count down so the latest instalment gets the highest number
            Collections.sort(installments, DranoLorViewModel::compareByDateDesc);
            // Numbers run from the list size down to 1, so due dates on days 10, 30 and 20 sort to
            // 30, 20, 10 and get numbers 3, 2 and 1.
            int counter = installments.size();

            for (PaymentInstalment val : installments) {
                val.setInstalmentNumber(counter);
                counter--;
            }
            item.transactions = installments;
        }

        // Only unrecognised statuses map to NON_ELIGIBLE, so an empty status or one like
        // "REJECTED" closes the item.
        if(item.plan.getStatus() == PaymentPlan.Status.NON_ELIGIBLE)
            item.closed = true;

        return item;
    }

    /**
     * Compares the second date to the first, reversing natural order so later due dates sort
     * first.
     */
    private static int compareByDateDesc(PaymentInstalment o1, PaymentInstalment o2) {
        return o2.getDueDate().compareTo(o1.getDueDate());
    }

    /**
     * Matching ignores case, so "pending" gives REQUESTED and "closed" gives COMPLETED. Null,
     * empty or any other text gives NON_ELIGIBLE.
     */
    public final PaymentPlan.Status parseStatus(String status){
        if("ELIGIBLE".equalsIgnoreCase(status)) return PaymentPlan.Status.ELIGIBLE;
        else if("PENDING".equalsIgnoreCase(status)) return PaymentPlan.Status.REQUESTED;
        else if("ACTIVE".equalsIgnoreCase(status)) return PaymentPlan.Status.ACTIVE;
        else if("CLOSED".equalsIgnoreCase(status)) return PaymentPlan.Status.COMPLETED;
        return PaymentPlan.Status.NON_ELIGIBLE;
    }

    @Override
    public Transaction getTransaction() { return transaction; }

    @Override
    public void onResumeCheck() {
        // Runs on every resume check, and each run sets the injected fields again from their
        // providers.
        AppStores.appComponent.injectDranoLorViewModel(this);
    }

    public MutableLiveData<String> getMessage() {
        if (message == null) message = new MutableLiveData<>();
        return message;
    }

    public MutableLiveData<String> getErrorMessage() {
        if (errorMessage == null) errorMessage = new MutableLiveData<>();
        return errorMessage;
    }

    public MutableLiveData<Boolean> getLoaded() {
        if (loaded == null) loaded = new MutableLiveData<>();
        return loaded;
    }


    @Override
    public void onEligibilityResult(EligibilityStatus status, boolean bookTime) {

        if (status.isLeadExist()) {
            getEligibilityMessage().postValue(R.string.you_already_submitted_application);
        } else if (!status.isUserEligible()) {
            getEligibilityMessage().postValue(R.string.you_are_not_eligible_for_card);
        } else if (!bookTime && !status.isEligibleForApply()) {
            getEligibilityMessage().postValue(R.string.you_already_have_all_eligible);
        }
    }

    @Override
    public void onSecondResult(Object data, Intent extras) {
        // Passes this view model as the JsonRequestView that receives the outcome of the
        // dispatched request.
        repository.dispatch(data, this);
    }

    /**
     * Each known exception type posts its own message and error code.
     * GetRetrieveTransactionException reuses the load-failure error event, and any other exception
     * goes to the base handler.
     */
    @Override
    public void onError2(Exception e) {
        if (e instanceof NoPaymentPlansException) {
            getMessage().postValue(getAppContext().getString(R.string.no_plans_available_error));
            getErrorCode().postValue("cust_cant_book_epp_inel");
        } else if(e instanceof NewCustomerException) {
            getMessage().postValue(getAppContext().getString(R.string.apply_epp_new_customer));
            getErrorCode().postValue("new_cust_cant_book_epp");
        } else if(e instanceof RetrievePaymentPlansException) {
            RetrievePaymentPlansException retrieveException = ((RetrievePaymentPlansException) e);

            // Prefer the innermost available cause message
            String errorMsg;
            // Looks at most two causes deep. If cause A has its own cause B, B's message is used;
            // with only A, A's message is used; with no cause, the exception's own message is
            // used.
            if(retrieveException.getCause() == null)
                errorMsg = retrieveException.getMessage();
            else
                errorMsg = retrieveException.getCause().getCause() != null
                    ? retrieveException.getCause().getCause().getMessage()
                    : retrieveException.getCause().getMessage();

            getErrorMessage().postValue(errorMsg);
            getErrorCode().postValue("cust_cant_book_epp_hours");
        } else if (e instanceof GetRetrieveTransactionException)
            getErrorEvent().postValue(new Exception("Unable to load instalments"));
        else {
            super.onError2(e);
        }
    }

    /**
     * position must point at a plan row rather than the header at index 0, because the element is
     * cast to DranoLorItem.
     */
    public void bookTransaction(int position) {
        DranoLorItem item = (DranoLorItem) eligiblePlans.get(position);

        transaction = new TransactionImpl();
        transaction.setId(item.getReference());
        transaction.setAmount(item.getPaidAmount());
        transaction.setCurrency(item.getCurrency());

        BaseBeneficiary merchant = new Merchant();
        merchant.name = item.getDescription();
        transaction.setBeneficiary(merchant);

        BaseCreditAccount account = new FabTorlaNixAccount();
        // The plan's end date is stored as the account's issue date.
        account.issueDate = item.getEndDate();
        transaction.setAccount(account);

        triggers.execute(FlowState.of(2008));
    }

    public List<PlanItem> getActivePlans() {
        return activePlans;
    }

    public List<PlanItem> getEligiblePlans() {
        return eligiblePlans;
    }

    @Override
    public void setTransaction(Transaction selectedTransaction) {
        triggers.execute(FlowState.of(126));
    }

    public List<PlanItem> getCompletedPlans() {
        return completedPlans;
    }


    public MutableLiveData<Integer> getEligibilityMessage() {
        // Created as ObservableData, while the other getters create plain MutableLiveData.
        if (eligibilityMessage == null) eligibilityMessage = new ObservableData<>();
        return eligibilityMessage;
    }
}
