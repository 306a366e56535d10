/*
 * Loads biller lists, bill due details, fee quotes and dropdown choices from the bank's services,
 * and turns their JSON into Bill model objects for the bill-pay flows. attach must supply the flow
 * state and presenter first. Each request method then reports through progress before and after,
 * and starts an operation on the presenter under one of the five UUIDs. That request's listener
 * ends the operation with reply on failure or complete on success, using the same UUID. The flow
 * id in state decides what saveBill loads and which billers and input fields the parsing keeps,
 * and billers stay cached for getBills and getBillers.
 */
package com.bridenix.banking;

import android.content.Context;

import com.bridenix.mfp.billers.FeeInquiryRequest;
import com.bridenix.mfp.billers.GetAllowedValuesRequest;
import com.bridenix.mfp.billers.GetBillersRequest;
import com.bridenix.mfp.billers.LoadBillDueRequest;
import com.bridenix.model.Moi;
import com.bridenix.model.TextField;
import com.bridenix.uc.BillInputFieldException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.model.Bill;
import lib.ibm.model.TransactionImpl;
import lib.ibm.uc.BillManagerException;
import lib.ibm.uc.LoadDueBillException;
import lib.ibm.uc.PayDueBillUseCase;

import app.context.Payee;
import app.core2.BillUtils;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.flow2.LocaleUtils;
import app.json.JsonFields;
import app.model2.BooleanValidation;
import app.model2.DateValidation;
import app.model2.TextValidation;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;
import app.usecase.OneTimeBillPay;

import ledger.AbstractRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillManager implements OneTimeBillPay.BillersManager, PayDueBillUseCase.BillSaver<FlowState> {

    /**
     * One UUID per kind of request, taken from InstanceIdStore by index 0 to 4; each listener
     * replies or completes with the same UUID its operation was started under.
     */
    private static final UUID billersRequest = InstanceIdStore.loadOrCreateUuid(0, BillManager.class);
    private static final UUID dueRequest = InstanceIdStore.loadOrCreateUuid(1, BillManager.class);
    private static final UUID allowedValuesRequest = InstanceIdStore.loadOrCreateUuid(2, BillManager.class);
    private static final UUID dropdownRequest = InstanceIdStore.loadOrCreateUuid(3, BillManager.class);
    private static final UUID feeRequest = InstanceIdStore.loadOrCreateUuid(4, BillManager.class);

    /**
     * Set by attach together with state; every request method calls presenter and reads state, so
     * attach has to run before any of them.
     */
    private Presenter presenter;

    private DataCallback<FlowState> progress;

    private FlowState state;

    private final Context context;
    /**
     * Read only in attachTransactions, where it supplies the currency of each parsed transaction.
     */
    private final Payee clock;

    /**
     * Cache filled by loadBillers; while it is empty, getBills and getBillers fetch again, so a
     * response with no kept billers is fetched anew on every call.
     */
    private List<Bill.BillIssuer> billers;
    /**
     * Categories seen in the last biller load; attachBiller hangs each biller onto every category
     * here that has the same id.
     */
    private Set<Bill.BillCategory> billerTypes;

    /**
     * Tracks one dropdown lookup started by loadDropdownValues: pending while done is false and
     * error is null, failed once error is set, succeeded once done is true.
     */
    public static class RequestStatus {

        private boolean done;
        private Exception error;

        public void setError(Exception error) {
            this.error = error;
        }

        /**
         * Clearing error here means a success reported after a failure counts only as a success in
         * the completion checks.
         */
        public void setDone(boolean done) {
            this.done = done;
            this.error = null;
        }
    }

    /**
     * One status per dropdown field of the current payBill call; cleared when that call starts and
     * read by the completion checks.
     */
    private List<RequestStatus> pendingRequests;

    public BillManager(Context context, Payee clock, DataCallback<FlowState> progress) {
        billers = new ArrayList<>();
        billerTypes = new HashSet<>();
        pendingRequests = new ArrayList<>();
        this.context = context;
        this.clock = clock;
        this.progress = progress;
    }

    @Override
    public void attach(FlowState state, Presenter presenter) {
        this.state = state;
        this.presenter = presenter;
    }

    @Override
    public void onComplete(FlowState target) {
    }

    @Override
    public void onAbort(FlowState result) {
    }

    @Override
    public void onUndo(NavigationTarget target, boolean resultOK) {
    }

    @Override
    public List<Bill.BillIssuer> getBills(Bill.BillCategory category) throws BillManagerException, UndoException, InterruptedException {
        // Lazy load: when the cache is empty, all billers are fetched before filtering.
        if (billers.isEmpty())
            loadBillers();

        ArrayList<Bill.BillIssuer> list = new ArrayList<>();

        for (int i = 0; i < billers.size(); i++) {
            Bill.BillCategory billerCategory = billers.get(i).getCategory();
            // A category id of "ALL" keeps every biller; any other id must match the biller's
            // category id exactly.
            if ("ALL".equals(category.getId()) || billerCategory.getId().equals(category.getId()))
                list.add(billers.get(i));
        }

        // Sorted by type, which parseBiller fills with the description for the current language,
        // so the order follows that language.
        Collections.sort(list, (o1, o2) -> {
            return o1.getType().compareTo(o2.getType());
        });

        return list;
    }

    @Override
    public List<Bill.BillCategory> getBillers() throws BillManagerException, UndoException, InterruptedException {
        if (billers.isEmpty())
            loadBillers();

        ArrayList<Bill.BillCategory> list = new ArrayList<>(billerTypes);

        // Orders categories by BillUtils.toSortOrder of their ids, smallest first, not by name.
        Collections.sort(list, (o1, o2) -> {
            int order1 = BillUtils.toSortOrder(o1.getId());
            int order2 = BillUtils.toSortOrder(o2.getId());
            return order1 - order2;
        });

        return list;
    }

    @Override
    public void payBill(Bill.BillDetails details) throws BillInputFieldException, UndoException, InterruptedException {
        // Drops statuses left from an earlier call, so the completion checks see only this call's
        // lookups.
        pendingRequests.clear();
        Map<Integer, AbstractRecord> inputFields = details.getEntries();
        // Without a TextValidation field nothing is fetched and the call returns at once.
        if (hasDropdownField(inputFields)) {
            progress.onFailed(state);
            try {
                // loadDropdownValues starts one lookup per dropdown; checkCompletion or
                // notifyWhenReady ends this operation once the results are in.
                presenter.runOperation(this, dropdownRequest, () -> loadDropdownValues(inputFields));

            } catch (ExecutionException e) {
                // The ExecutionException surfaces as a BillInputFieldException, and progress still
                // gets onLoaded from the finally block.
                throw new BillInputFieldException(e);

            } finally {
                progress.onLoaded(state);
            }
        }
    }

    @Override
    public void saveBill(Bill bill) throws LoadDueBillException, InterruptedException, UndoException {
        // The flow id picks what is fetched: 58 loads due details with payment history, 61 and any
        // unlisted id load them without history, and 60 is handled below.
        switch (state.getId()) {
            case 58:
                loadBillDetails(bill, true);
                break;

            case 61:
                loadBill(bill);
                break;

            case 60:
                // A Moi gets a fee quote instead of a due lookup.
                if (bill instanceof Moi) {
                    Moi memo = (Moi) bill;
                    requestFeeInquiry(memo);
                } else {
                    // loadBillDetails sets autoPay to true when the response has data, so a bill
                    // already loaded that way is not fetched again here.
                    if (!bill.isAutoPay())
                        loadBill(bill);

                    Bill.AmountInputType amountInputType = bill.getAmountInputType();
                    // Only bills whose amount is picked from a list need the allowed amounts.
                    if (amountInputType == Bill.AmountInputType.DROPDOWN)
                        requestAmountOptions(bill);
                }
                break;

            default:
                loadBill(bill);
                break;
        }
    }

    /**
     * Fetches the full biller list and rebuilds both caches from it; the listener hands the result
     * back under billersRequest.
     */
    private void loadBillers() throws BillManagerException, UndoException, InterruptedException {
        progress.onFailed(state);
        try {
            presenter.runOperation(this, billersRequest, new GetBillersRequest(new ResponseListener() {
                @Override
                public void onError(Exception error) {
                    presenter.reply(billersRequest, error);
                }

                @Override
                public void onSuccess(int statusCode, JSONObject json) {
                    // Both caches are emptied before parsing, so each reply replaces the earlier
                    // list instead of adding to it.
                    billers.clear();
                    billerTypes.clear();

                    try {
                        String locale = LocaleUtils.getLanguage(context);
                        JSONArray billersList = JsonFields.getValue(json, "BillersList", new JSONArray());
                        for (int i = 0; i < billersList.length(); i++) {
                            JSONObject item = billersList.getJSONObject(i);

                            // skip unsupported items
                            String value = JsonFields.getValue(item, "RefundAllowed", "");
                            if (!isRefundAllowed(value))
                                continue;

                            Bill.BillCategory category = parseBillerType(item);
                            billerTypes.add(category);

                            Bill.BillIssuer biller = parseBiller(locale, item);
                            biller.setCategory(category);

                            JSONArray billerDetails = JsonFields.getValue(item, "BillerDtls", new JSONArray());

                            // The whole response goes along so that VAT can be read from its
                            // top-level VATPercen field.
                            List<Bill.BillDetails> details = parseDueDetails(locale, category, billerDetails, json);
                            biller.setItems(details);

                            // Runs after setCategory because it matches categories on the biller's
                            // category id.
                            attachBiller(biller);

                            biller.setCategory(category);

                            billers.add(biller);
                        }

                        presenter.reply(billersRequest, billers);
                    } catch (JSONException e) {
                        // A malformed item fails the whole load, and the caches then hold only the
                        // billers parsed before it.
                        presenter.reply(billersRequest, e);
                    }
                }
            })::execute);

        } catch (ExecutionException e) {
            // ExecutionException from the operation becomes a BillManagerException; onLoaded still
            // runs in the finally block.
            throw new BillManagerException(e);

        } finally {
            progress.onLoaded(state);
        }
    }

    /**
     * Only flow 63 filters: an item is dropped when RefundAllowed is exactly "N", and a missing
     * value reads as "" and is kept; every other flow keeps all billers.
     */
    private boolean isRefundAllowed(String value) {
        if (state.getId() == 63)
            return !"N".equals(value);

        return true;
    }

    /**
     * Visits keys 0 to size minus 1, so it relies on the gap-free keys that parseDueDetails
     * assigns; each TextValidation gets a RequestStatus and its own allowed-values request, named
     * by the field's text.
     */
    private void loadDropdownValues(Map<Integer, AbstractRecord> fields) {
        for (int i = 0; i < fields.size(); i++) {
            if (fields.get(i) instanceof TextValidation) {
                TextValidation dropdown = (TextValidation) fields.get(i);

                final RequestStatus status = new RequestStatus();
                pendingRequests.add(status);

                new GetAllowedValuesRequest(dropdown.getText(), new ResponseListener() {
                    @Override
                    public void onError(Exception error) {
                        status.setError(error);
                        notifyWhenReady();
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject json) {
                        status.setDone(true);
                        ArrayList<AbstractRecord.StringPair> items = new ArrayList<>();
                        try {
                            JsonArray data = JsonFields.getValue(json, "data", new JsonArray());
                            String locale = LocaleUtils.getLanguage(context);
                            for (int j = 0; j < data.size(); j++) {
                                JsonElement jsonObj = data.get(j).getAsJsonObject();

                                // Each Gson element is parsed again as an org.json object so
                                // JsonFields can read it.
                                JSONObject item = new JSONObject(jsonObj.toString());

                                String id = JsonFields.getValue(item, "RecTypeCode", "");
                                // RecTypeCode becomes the item id; the label comes from RecDesc
                                // for English and from Attribute1 for any other language.
                                String key = "en".equals(locale) ? "RecDesc" : "Attribute1";
                                String label = JsonFields.getValue(item, key, "");

                                // add item
                                AbstractRecord.StringPair stringPair = new AbstractRecord.StringPair(id, label);
                                items.add(stringPair);
                            }

                            dropdown.setItems(items);

                            // Each success checks whether all lookups have now finished.
                            checkCompletion();

                        } catch (JSONException e) {
                            status.setError(e);
                            notifyWhenReady();
                        }
                    }
                }).execute();
            }
        }
    }

    /**
     * Uses the same key range as loadDropdownValues and returns true as soon as any of keys 0 to
     * size minus 1 holds a TextValidation.
     */
    private boolean hasDropdownField(Map<Integer, AbstractRecord> fields) {
        for (int i = 0; i < fields.size(); i++) {
            if (fields.get(i) instanceof TextValidation)
                return true;
        }
        return false;
    }

    /**
     * True only when every status holds an error, meaning all lookups failed; an empty list also
     * gives true.
     */
    private boolean allRequestsDone() {
        for (RequestStatus status : pendingRequests) {
            if (status.error == null)
                return false;
        }
        return true;
    }

    /**
     * Adds the biller to every cached category with the same id, so the match is by id and not by
     * object.
     */
    private void attachBiller(Bill.BillIssuer biller) {
        Iterator<Bill.BillCategory> iterator = billerTypes.iterator();
        while (iterator.hasNext()) {
            Bill.BillCategory category = iterator.next();

            if (category.getId().equals(biller.getCategory().getId()))
                category.addIssuer(biller);
        }
    }

    /**
     * Runs loadAmountOptions as an operation under allowedValuesRequest, with the same progress
     * calls and exception wrapping as the other request methods.
     */
    private void requestAmountOptions(Bill bill) throws InterruptedException, LoadDueBillException, UndoException {
        progress.onFailed(state);
        try {
            presenter.runOperation(this, allowedValuesRequest, () -> loadAmountOptions(bill));

        } catch (ExecutionException e) {
            throw new LoadDueBillException(e);

        } finally {
            progress.onLoaded(state);
        }
    }

    private void loadAmountOptions(Bill bill) {
        new GetAllowedValuesRequest(bill.getDetails().getPayerName(), new ResponseListener() {
            @Override
            public void onError(Exception error) {
                presenter.reply(allowedValuesRequest, error);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject json) {
                ArrayList<Double> items = new ArrayList<>();
                items.add(50.0);
                items.add(100.0);
                items.add(150.0);
                items.add(200.0);
                items.add(400.0);

                bill.setAmounts(items);

                presenter.complete(allowedValuesRequest);
            }
        }).execute();
    }

    /**
     * Runs loadFeeInquiry as an operation under feeRequest; a failure comes back as
     * LoadDueBillException.
     */
    private void requestFeeInquiry(Moi memo) throws InterruptedException, LoadDueBillException, UndoException {
        progress.onFailed(state);
        try {
            presenter.runOperation(this, feeRequest, () -> loadFeeInquiry(memo));

        } catch (ExecutionException e) {
            throw new LoadDueBillException(e);

        } finally {
            progress.onLoaded(state);
        }
    }

    private void loadFeeInquiry(Moi memo) {
        new FeeInquiryRequest(memo, new ResponseListener() {
            @Override
            public void onError(Exception error) {
                presenter.reply(feeRequest, error);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject json) {
                try {
                    memo.setNote(JsonFields.getValue(json, "BenName", ""));
                    memo.setInternalRef(JsonFields.getValue(json, "PrevBal", 0).intValue());

                    // FeeAmt fills current, minimum and maximum alike, so the range collapses to
                    // the single fee; a fee of 5.5 gives 5.5 to 5.5.
                    Bill.AmountSummary summary = new Bill.AmountSummary();
                    summary.current = JsonFields.getValue(json, "FeeAmt", 0.0).doubleValue();
                    summary.minimum = JsonFields.getValue(json, "FeeAmt", 0.0).doubleValue();
                    summary.maximum = JsonFields.getValue(json, "FeeAmt", 0.0).doubleValue();
                    memo.setAmountRange(summary);

                    memo.setAutoPay(true);

                    presenter.complete(feeRequest);

                } catch (JSONException e) {
                    presenter.reply(feeRequest, e);
                }
            }
        }).execute();
    }

    /**
     * Called after a failure. When every lookup has failed, the operation ends with the error of
     * the first status in list order, which is not necessarily the first lookup to fail. Otherwise
     * the successes decide through checkCompletion.
     */
    private void notifyWhenReady() {
        synchronized (BillManager.this) {
            if (allRequestsDone()) {
                // every request failed
                presenter.reply(dropdownRequest, pendingRequests.get(0).error);
            } else {
                checkCompletion();
            }
        }
    }

    private void checkCompletion() {
        synchronized (BillManager.this) {
            // Completes when every lookup succeeded, or when at least one succeeded and all have
            // reported; with 3 lookups, 2 successes and 1 failure complete once the last of them
            // arrives.
            if (allRequestsSucceeded() || allDoneWithSuccess()) {
                presenter.complete(dropdownRequest);
            }
        }
    }

    /**
     * Failures are counted first, so a status with both done and error set counts as failed.
     */
    private boolean allDoneWithSuccess() {
        int successRequests = 0;
        int failedRequests = 0;
        for (RequestStatus status : pendingRequests)
            if (status.error != null)
                failedRequests++;
            else if (status.done)
                successRequests++;

        // successRequests > 0 keeps an all-failed set from completing here; notifyWhenReady
        // replies with an error in that case.
        return successRequests > 0 && pendingRequests.size() == successRequests + failedRequests;
    }

    /**
     * True when every status has done set, whatever its error; also true for an empty list.
     */
    private boolean allRequestsSucceeded() {
        for (RequestStatus status : pendingRequests)
            if (!status.done)
                return false;

        return true;
    }

    private void loadBill(Bill bill) throws LoadDueBillException, UndoException, InterruptedException {
        loadBillDetails(bill, false);
    }

    /**
     * Fetches due details for one bill and writes into it the status, reference, description, due
     * label, amount range, due date and, when asked, the payment history. An empty data array
     * leaves the bill unchanged and still completes.
     */
    private void loadBillDetails(Bill bill, boolean loadTransactionHistory) throws LoadDueBillException, UndoException, InterruptedException {
        progress.onFailed(state);
        try {
            presenter.runOperation(this, dueRequest, new LoadBillDueRequest(bill, loadTransactionHistory, new ResponseListener() {
                @Override
                public void onError(Exception error) {
                    presenter.reply(dueRequest, error);
                }

                @Override
                public void onSuccess(int statusCode, JSONObject json) {
                    try {
                        JsonArray data = JsonFields.getValue(json, "data", new JsonArray());
                        String locale = LocaleUtils.getLanguage(context);
                        if (data.size() > 0) {
                            JsonElement jsonObj = data.get(0).getAsJsonObject();

                            JSONObject item = new JSONObject(jsonObj.toString());

                            // A missing status code defaults to "BillPaid", so the bill reads as
                            // paid.
                            String billStatusCode = JsonFields.getValue(item, "BillStatusCode", "BillPaid");
                            Bill.BillStatus billStatus = parseBillStatus(billStatusCode);
                            bill.setStatus(billStatus);

                            JSONObject billInfo = JsonFields.getValue(item, "BillInfo", new JSONObject());
                            Bill.BillDetails details = bill.getDetails();
                            details.setReference(JsonFields.getValue(billInfo, "SvcType", ""));

                            // A description already set, such as one parseDueDetails filled, is
                            // kept; SvcEnDesc or SvcArDesc is used only when it is empty.
                            if (org.apache.commons.lang3.StringUtils.isEmpty(details.getDescription()))
                                details.setDescription(JsonFields.getValue(billInfo, "en".equals(locale) ? "SvcEnDesc" : "SvcArDesc", ""));

                            details.setDueLabel(JsonFields.getValue(billInfo, "AmtLOVType", ""));

                            Bill.AmountSummary summary = new Bill.AmountSummary();
                            // The due amount is kept with its fraction, so 125.75 stays 125.75.
                            summary.current = JsonFields.getValue(billInfo, "AmtDue", 0.0).doubleValue();
                            // With ExactPmtRq "Y" the range is pinned to the due amount, for
                            // example 125.75 to 125.75. Otherwise, including when the flag is
                            // missing, it runs from 10 up to Double.MAX_VALUE whatever is due.
                            if ("Y".equals(JsonFields.getValue(billInfo, "ExactPmtRq", "N"))) {
                                summary.minimum = JsonFields.getValue(billInfo, "AmtDue", 0.0).doubleValue();
                                summary.maximum = JsonFields.getValue(billInfo, "AmtDue", 0.0).doubleValue();

                            } else {
                                summary.minimum = 10;
                                summary.maximum = Double.MAX_VALUE;
                            }
                            bill.setAmountRange(summary);

                            bill.setDueDate(JsonFields.getDate12(billInfo, "DueDt", 0L));

                            // Set on every lookup that returns data; saveBill's flow 60 branch
                            // reads it to skip a repeat lookup.
                            bill.setAutoPay(true);

                            // Through saveBill, only flow 58 asks for the history.
                            if (loadTransactionHistory)
                                attachTransactions(item, bill);
                        }

                        presenter.complete(dueRequest);
                    } catch (JSONException e) {
                        presenter.reply(dueRequest, e);
                    }
                }
            })::execute);
        } catch (ExecutionException e) {
            throw new LoadDueBillException(e);

        } finally {
            progress.onLoaded(state);
        }
    }

    /**
     * Maps the service's status code to a BillStatus; any unknown code falls back to PAID, the
     * same as a missing one.
     */
    private Bill.BillStatus parseBillStatus(String statusCode) {
        Bill.BillStatus billStatus;
        switch (statusCode) {
            case "BillUnpaid":
                billStatus = Bill.BillStatus.UNPAID;
                break;

            case "BillPartialPd":
                billStatus = Bill.BillStatus.PARTIALLY_PAID;
                break;

            case "BillPaid":
                billStatus = Bill.BillStatus.PAID;
                break;

            case "BillOverPd":
                billStatus = Bill.BillStatus.OVER_PAID;
                break;

            case "BillDeactive":
                billStatus = Bill.BillStatus.DEACTIVE;
                break;

            default:
                billStatus = Bill.BillStatus.PAID;
                break;
        }
        return billStatus;
    }

    /**
     * Builds one transaction per BillPmtStatus entry. Each gets its amount from Amt, its date from
     * EffDt, its currency from clock, an empty category, the bill as beneficiary, and the entry
     * index as id, so the first entry gets "0". The TreeSet hands them to the bill in its natural
     * order and keeps entries that compare equal only once.
     */
    private void attachTransactions(JSONObject billJson, Bill bill) throws JSONException {
        JSONArray history = JsonFields.getValue(billJson, "BillPmtStatus", new JSONArray());
        TreeSet transactions = new TreeSet<>();
        for (int j = 0; j < history.length(); j++) {
            JSONObject item = (JSONObject) history.get(j);
            TransactionImpl trans = new TransactionImpl();
            trans.amount = JsonFields.getValue(item, "Amt", 0.0).doubleValue();
            trans.currency = clock.getCurrency();
            trans.date = JsonFields.getIsoDateTime(item, "EffDt", 0L);
            trans.category = "";
            trans.id = "" + j;
            trans.beneficiary = bill;
            transactions.add(trans);
        }
        bill.addAllTransactions(transactions);
    }

    /**
     * Turns one biller's BillerDtls into one BillDetails per service, each holding a reference,
     * description, due label, amount list type, optional VAT, and the input fields this flow
     * keeps.
     */
    private List<Bill.BillDetails> parseDueDetails(String locale, Bill.BillCategory category, JSONArray billerDetails, JSONObject json) throws JSONException {
        ArrayList<Bill.BillDetails> details = new ArrayList<>();
        for (int j = 0; j < billerDetails.length(); j++) {
            JSONObject billerInfo = billerDetails.getJSONObject(j);

            Bill.BillDetails billInfo = new Bill.BillDetails();
            // Category id "7" takes its reference from SvcId, and all other categories take it
            // from SvcType.
            String key = isTelcoBiller(category) ? "SvcId" : "SvcType";
            billInfo.reference = JsonFields.getValue(billerInfo, key, "");

            key = "en".equals(locale) ? "SvcEnDesc" : "SvcArDesc";
            billInfo.description = JsonFields.getValue(billerInfo, key, "");

            billInfo.dueLabel = JsonFields.getValue(billerInfo, "PmtTypeDesc", "");
            billInfo.amountListType = JsonFields.getValue(billerInfo, "AmtLOVType", "");

            // VAT percentage applies only to flagged services
            String applyVAT = JsonFields.getValue(billerInfo, "ApplyVAT", "");
            if ("Y".equals(applyVAT)) {
                // Read from the top-level response, so every flagged service in it gets the same
                // percentage; unflagged services keep the BillDetails default.
                double vat = JsonFields.getValue(json, "VATPercen", 0.0).doubleValue();
                billInfo.vatPercent = vat;
            }

            int k = 0;
            JSONArray billerInputs = JsonFields.getValue(billerInfo, "BillIdDtls", new JSONArray());
            for (int t = 0; t < billerInputs.length(); t++) {
                JSONObject inputJson = billerInputs.getJSONObject(t);

                // refundable inputs
                String refundable = JsonFields.getValue(inputJson, "PmtRefundReq", "");
                if (!isRefundableInput(refundable))
                    continue;

                AbstractRecord input = parseInputField(locale, inputJson);
                // k counts only the inputs that are kept, so the keys run 0, 1, 2 with no gaps. In
                // flow 54, inputs flagged R, blank and P give blank key 0 and P key 1, and R is
                // dropped. hasDropdownField and loadDropdownValues walk that gap-free range.
                billInfo.addEntry(k++, input);
            }

            // add due info
            details.add(billInfo);
        }
        return details;
    }

    /**
     * R inputs are used only in flow 63, P inputs only in flow 54; all other inputs are always used.
     */
    private boolean isRefundableInput(String value) {
        // An empty value, or any value other than R and P, falls through to true.
        switch (value) {
            case "R":
                return state.getId() == 63;

            case "P":
                return state.getId() == 54;
        }
        return true;
    }

    private boolean isTelcoBiller(Bill.BillCategory category) {
        return "7".equals(category.getId());
    }

    /**
     * The id comes from BillerType; the name and icon are looked up from that id through
     * BillUtils.
     */
    private Bill.BillCategory parseBillerType(JSONObject item) throws JSONException {
        Bill.BillCategory category = new Bill.BillCategory();
        category.id = JsonFields.getValue(item, "BillerType", "");
        category.name = BillUtils.getCategoryName(context, category.id);
        category.iconUri = BillUtils.getCategoryIconUri(context, category.id);
        return category;
    }

    /**
     * label takes BillerId, code takes BillerEnCode, and type takes the description for the
     * current language, which getBills sorts on.
     */
    private Bill.BillIssuer parseBiller(String locale, JSONObject item) throws JSONException {
        Bill.BillIssuer biller = new Bill.BillIssuer();
        biller.label = JsonFields.getValue(item, "BillerId", "");
        biller.code = JsonFields.getValue(item, "BillerEnCode", "");
        biller.alias = JsonFields.getValue(item, "Alias", "");
        String key = "en".equals(locale) ? "BillerEnDesc" : "BillerArDesc";
        biller.type = JsonFields.getValue(item, key, "");
        return biller;
    }

    /**
     * Builds the typed field first. It then sets the label from INTTagName, the priority from
     * InputIndex (1 when absent), the description from the preferred label for the current
     * language, and enabled from IsReq, which counts as "Y" when absent.
     */
    private AbstractRecord parseInputField(String locale, JSONObject inputJson) throws JSONException {
        AbstractRecord input = createInputField(inputJson);

        // set label
        input.setLabel(JsonFields.getValue(inputJson, "INTTagName", ""));

        // set order
        input.setPriority(JsonFields.getValue(inputJson, "InputIndex", 1).intValue());

        // set description
        String key = "en".equals(locale) ? "PreferEnLabel" : "PreferArLabel";
        String description = JsonFields.getValue(inputJson, key, "");
        input.setDescription(description);

        // required flag
        String enabled = JsonFields.getValue(inputJson, "IsReq", "Y");
        input.setEnabled("Y".equals(enabled));
        return input;
    }

    private AbstractRecord createInputField(JSONObject inputJson) throws JSONException {
        // InputDataType defaults to "N". "N" gives a numeric TextField bounded by MinWidth and
        // MaxWidth, both 0 when absent. "L" gives a TextValidation holding its LOVType, which
        // payBill later treats as a dropdown. "B" gives a BooleanValidation.
        String dataType = JsonFields.getValue(inputJson, "InputDataType", "N");
        switch (dataType) {
            case "N":
                int minWidth = JsonFields.getValue(inputJson, "MinWidth", 0).intValue();
                int maxWidth = JsonFields.getValue(inputJson, "MaxWidth", 0).intValue();
                TextField.Digits digits = TextField.Digits.TEXT;
                if ("N".equals(dataType))
                    digits = TextField.Digits.NUMERIC;
                return new TextField(minWidth, maxWidth, digits);

            case "L":
                String type = JsonFields.getValue(inputJson, "LOVType", "");
                return new TextValidation(type);

            // D, DG and DH give DateValidation(true, true); DFG and DFH give (false, true); DPG
            // and DPH give (true, false).
            case "D":
                return new DateValidation(true, true);

            case "DG":
                return new DateValidation(true, true);

            case "DH":
                return new DateValidation(true, true);

            case "DFG":
                return new DateValidation(false, true);

            case "DFH":
                return new DateValidation(false, true);

            case "DPG":
                return new DateValidation(true, false);

            case "DPH":
                return new DateValidation(true, false);

            case "B":
                return new BooleanValidation();

            // Any other code gives a text TextField bounded by MinWidth and MaxWidth.
            default:
                int min = JsonFields.getValue(inputJson, "MinWidth", 0).intValue();
                int max = JsonFields.getValue(inputJson, "MaxWidth", 0).intValue();
                TextField.Digits type1 = TextField.Digits.TEXT;
                if ("N".equals(dataType))
                    type1 = TextField.Digits.NUMERIC;
                return new TextField(min, max, type1);
        }
    }
}
