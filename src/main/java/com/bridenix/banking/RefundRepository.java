/*
 * Loads about a year of refunds through a remote request, turns each record into a Transaction and
 * keeps the result in a shared cache for lookup by refund ID. getRefundableTransactions wraps the
 * load in locker calls and hands fetchRefunds to the attached Presenter's runOperation under
 * REFUND_ID; the request's listener replies to that same presenter with either the parsed set or
 * the error. attach must run first, because callback and session are only set there. parseRefunds
 * replaces cache.refunds, which findTransaction later scans.
 */
package com.bridenix.banking;

import android.content.Context;

import com.bridenix.mfp.billers.GetRefundsRequest;
import com.bridenix.model.Moi;
import com.bridenix.uc.RefundManagerException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import app.core2.DateTimeUtils;

import app.flow2.FlowState;
import app.flow2.InstanceIdStore;

import java.util.Date;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import app.json.JsonFields;

import lib.ibm.model.Bill;
import lib.ibm.model.Transaction;
import lib.ibm.model.TransactionImpl;

import app.navigation.NavigationTarget;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.context.Payee;

import app.refund.RefundDetailsViewModel;

import app.usecase.DataCallback;
import app.usecase.RefundTransactions;

public class RefundRepository implements RefundTransactions.RefundManager<FlowState>, RefundDetailsViewModel.RefundManager {

    /**
     * Static, so every repository instance waits for and replies under this one key.
     */
    public static final UUID REFUND_ID = InstanceIdStore.loadOrCreateUuid(1, RefundRepository.class);

    /**
     * Injected holder, so the refund set can be shared beyond one repository; the TreeSet has no
     * comparator, so Transactions are ordered by their natural ordering.
     */
    public static class RefundCache {

        public NavigableSet<Transaction> refunds = new TreeSet<>();

    }

    public final Context context;

    public final RefundCache cache;

    public final Payee idGenerator;

    /**
     * Set through attach; both the running operation and the request's replies go through it.
     */
    public Presenter callback;

    public FlowState session;

    public DataCallback<FlowState> locker;

    @Inject
    public RefundRepository(Context context, RefundCache cache, Payee idGenerator, DataCallback<FlowState> locker) {
        this.context = context;
        this.cache = cache;
        this.idGenerator = idGenerator;
        this.locker = locker;
    }

    /**
     * The result is not returned here; it reaches the waiting caller only through callback.reply
     * under REFUND_ID, as a parsed set or an exception.
     */
    private void fetchRefunds() {
        Date today = DateTimeUtils.dayStart(new Date());
        Date lastYear = DateTimeUtils.endOfDayLastYear(today);
        GetRefundsRequest request = new GetRefundsRequest(lastYear, today, new ResponseListener() {
            @Override
            public void onSuccess(int status, JSONObject response) {
                try {
                    // Emptied before parsing, so if parsing throws the cache stays empty rather
                    // than holding the previous load.
                    cache.refunds.clear();
                    callback.reply(REFUND_ID, parseRefunds(response));
                } catch (JSONException e) {
                    // A malformed response is replied under the same key as a request error, so
                    // the waiting runOperation receives it either way.
                    callback.reply(REFUND_ID, e);
                }
            }

            @Override
            public void onError(Exception e) {
                callback.reply(REFUND_ID, e);
            }
        });
        request.execute();
    }

    @Override
    public NavigableSet<Transaction> getRefundableTransactions() throws RefundManagerException, UndoException, InterruptedException {
        // Paired with locker.onLoaded in the finally block, which runs even when the load throws.
        locker.onFailed(session);
        // The cast assumes the reply under REFUND_ID was the set built by parseRefunds.
        try {
            // Blocks until the request started by fetchRefunds replies under REFUND_ID
            return (NavigableSet<Transaction>) callback.runOperation(this, REFUND_ID, () -> fetchRefunds());

        } catch (ExecutionException e) {
            // Callers see an ExecutionException from runOperation only as RefundManagerException.
            throw new RefundManagerException(e);
        } finally {
            locker.onLoaded(session);
        }
    }

    /**
     * RefundsList and RefundInfo are read with an empty object and an empty array as defaults,
     * giving an empty set when they are absent. Example:
     * {"RefundsList":{"RefundInfo":[{"Amt":50,"RefundId":"R1"}]}} yields one transaction with
     * amount 50.0 and id R1.
     */
    public final NavigableSet<Transaction> parseRefunds(JSONObject o) throws JSONException {
        NavigableSet<Transaction> refunds = new TreeSet<>();
        JSONObject refundsList = JsonFields.getValue(o, "RefundsList", new JSONObject());
        JSONArray array = JsonFields.getValue(refundsList, "RefundInfo", new JSONArray());
        for (int i = 0; i < array.length(); i++) {
            JSONObject jo = array.getJSONObject(i);

            // Each refund gets a fresh Bill with a random ID, so the same refund gets a different
            // bill ID on every load.
            Bill bill = newBill();

            TransactionImpl t = new TransactionImpl();
            t.amount = JsonFields.getValue(jo, "Amt", 0D).doubleValue();
            // The currency comes from the injected Payee, not from the record.
            t.currency = idGenerator.getCurrency();
            t.date = JsonFields.getDate(jo, "PrcDt", 0L);
            t.status = parseStatus(JsonFields.getValue(jo, "DisplayStatus", new JSONObject()));
            bill.getIssuer().setId(JsonFields.getValue(jo, "BillerId", ""));
            bill.getIssuer().setType(JsonFields.getValue(jo, "BillerEnDesc", ""));
            // Every refund gets this same description regardless of its biller.
            bill.getDetails().setDescription("Issue Exit Re-entry visa multiple");
            t.id = JsonFields.getValue(jo, "RefundId", "");
            t.beneficiary = bill;
            // Transactions that compare equal under the set's ordering are kept only once.
            refunds.add(t);
        }
        // The cache is replaced only after the whole array parses, and it now holds the same set
        // object that is returned.
        cache.refunds = refunds;
        return refunds;
    }

    /**
     * Reads StatusCode from the DisplayStatus object; a missing StatusCode falls back to an empty
     * string and so ends in the default branch.
     */
    public final Transaction.Status parseStatus(JSONObject jo) throws JSONException {
        switch (JsonFields.getValue(jo, "StatusCode", "")) {
            case "PROCESSING":
                return Transaction.Status.PENDING;
            case "COMPLETED":
                return Transaction.Status.SETTLED;
            case "REJECTED":
                return Transaction.Status.REJECTED;
            default:
                // Unknown codes are treated as settled
                return Transaction.Status.SETTLED;
        }
    }

    @Override
    public Transaction findTransaction(String refundId) {
        for (Transaction t : cache.refunds) {
            if (refundId.equals(t.getId())) {
                return t;
            }
        }
        return null;
    }

    /**
     * Builds a Moi bill with a random UUID, a category with id "7" and empty issuer and details
     * objects, which parseRefunds then fills.
     */
    public final Bill newBill() {
        Moi bill = new Moi();
        bill.setId(UUID.randomUUID().toString());
        Bill.BillIssuer biller = new Bill.BillIssuer();
        Bill.BillCategory cat = new Bill.BillCategory();
        cat.id = "7";
        Bill.BillDetails details = new Bill.BillDetails();
        bill.category = cat;
        bill.issuer = biller;
        bill.details = details;
        return bill;
    }

    @Override
    public void attach(FlowState state, Presenter callback) {
        this.session = state;
        this.callback = callback;
    }

    /**
     * The completion, abort and undo hooks do nothing, so cache, session and callback keep their
     * values afterwards.
     */
    @Override
    public void onComplete(FlowState state) {

    }

    @Override
    public void onAbort(FlowState state) {

    }

    @Override
    public void onUndo(NavigationTarget mTo, boolean isExternalState) {

    }
}
