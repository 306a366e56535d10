/*
 * Fetches one kind of account data (LOP transactions, EPP or BNPL) as JSON, chosen by the numeric
 * code of the attached FlowState. attach must run first to supply the task and the Presenter.
 * fetchTransaction then has the Presenter run an operation under a fixed task id; the matching
 * fetch method starts a request whose listener replies to the Presenter under that same id with
 * either the response or the exception. The DataCallback gets onFailed before each fetch and
 * onLoaded after it, whatever the outcome.
 */
package com.selmelor.dralerel.manager;

import android.content.Context;

import com.selmelor.dralerel.mfp.GetLopTransactionsRequest;
import com.selmelor.dralerel.mfp.GetUserBNPLRequest;
import com.selmelor.dralerel.mfp.GetUserEppRequest;
import com.selmelor.dralerel.uc.GetRetrieveTransactionException;
import com.bridenix.banking.ResponseListener;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;
import com.worklight.common.security.WLDeviceAuthManager;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import app.usecase.DataCallback;
import app.core2.SessionState;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.usecase2.RetrieveTransactionUseCase;

import app.navigation.NavigationTarget;

import org.json.JSONObject;

public class RetrieveTransactionsUseCase implements RetrieveTransactionUseCase.TransactionManager<FlowState> {
    /**
     * Ids come from InstanceIdStore keyed by 1, 2 and 3 with this class; each fetch method replies
     * under the same id that fetchTransaction passes to runOperation for it.
     */
    public static final UUID eppTaskId = InstanceIdStore.loadOrCreateUuid(1, RetrieveTransactionsUseCase.class);
    public static final UUID lopTaskId = InstanceIdStore.loadOrCreateUuid(2, RetrieveTransactionsUseCase.class);
    public static final UUID bnplTaskId = InstanceIdStore.loadOrCreateUuid(3, RetrieveTransactionsUseCase.class);

    /**
     * dispatcher and task stay null until attach runs, yet fetchTransaction and every listener
     * dereference them.
     */
    public Presenter dispatcher;
    public DataCallback<FlowState> progressListener;
    public Context context;
    public String sessionToken;
    public FlowState task;
    public UUID requestUuid;

    public RetrieveTransactionsUseCase(Context context, DataCallback<FlowState> dataCallback) {
        this.context = context;
        this.progressListener = dataCallback;
        // Reads the device UUID once, at construction, and keeps it as sessionToken.
        this.sessionToken = WLDeviceAuthManager.getInstance().getDeviceUUID(context);
    }

    public static UUID getEppTaskId() {
        return eppTaskId;
    }

    private void fetchUserEpp() {
        new GetUserEppRequest(new ResponseListener() {
            @Override
            public void onError(Exception e) {
                dispatcher.reply(eppTaskId, e);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    // If reply itself throws, the exception is sent as the reply under the same id
                    // instead.
                    dispatcher.reply(eppTaskId, response);
                } catch (Exception e) {
                    dispatcher.reply(eppTaskId, e);
                }
            }
        }).execute();
    }

    public static UUID getLopTaskId() {
        return lopTaskId;
    }

    private void fetchUserBnpl() {
        new GetUserBNPLRequest(new ResponseListener() {
            @Override
            public void onError(Exception e) {
                dispatcher.reply(bnplTaskId, e);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    dispatcher.reply(bnplTaskId, response);
                } catch (Exception e) {
                    dispatcher.reply(bnplTaskId, e);
                }
            }
        }).execute();
    }

    public static UUID getBnplTaskId() {
        return bnplTaskId;
    }

    private void fetchLopTransactions() {
        // Any transaction type other than "QUICK_CASH", including null, selects "BAL_TRNF".
        String accountType = "QUICK_CASH";
        if (!"QUICK_CASH".equals(SessionState.getInstance().getTransactionType()))
            accountType = "BAL_TRNF";
        // accountType is passed to the request; the listener replies under lopTaskId with either
        // the response or the error.
        new GetLopTransactionsRequest(accountType, new ResponseListener() {
            @Override
            public void onError(Exception e) {
                dispatcher.reply(lopTaskId, e);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    dispatcher.reply(lopTaskId, response);
                } catch (Exception e) {
                    dispatcher.reply(lopTaskId, e);
                }
            }
        }).execute();
    }

    @Override
    public void attach(FlowState context, Presenter dispatcher) {
        this.task = context;
        this.dispatcher = dispatcher;
    }

    /**
     * Created lazily on the first call, so later calls return the same UUID.
     */
    public UUID getRequestUuid() {
        if (requestUuid == null)
            requestUuid = UUID.randomUUID();
        return requestUuid;
    }

    /**
     * Undo, completion and abort callbacks are empty, so none of the fields are reset here.
     */
    @Override
    public void onUndo(NavigationTarget target, boolean active) {

    }

    @Override
    public void onComplete(FlowState context) {

    }

    @Override
    public JSONObject fetchTransaction() throws InterruptedException, UndoException, GetRetrieveTransactionException {
        // Code 125 selects LOP, 126 EPP and 127 BNPL; for example, code 126 skips this block,
        // calls onFailed, runs fetchUserEpp under eppTaskId and returns its result cast to
        // JSONObject.
        if (task.getCode() == 125) {
            progressListener.onFailed(task);
            try {
                return (JSONObject) dispatcher.runOperation(this, lopTaskId, () -> fetchLopTransactions());
            } catch (ExecutionException e) {
                // A failed fetch leaves as GetRetrieveTransactionException carrying the failure;
                // InterruptedException and UndoException go on to the use case.
                throw new GetRetrieveTransactionException(e.getCause());
            } finally {
                // Runs on success and on every exception path, so each onFailed call is paired
                // with an onLoaded call.
                progressListener.onLoaded(task);
            }
        }

        if (task.getCode() == 126) {
            progressListener.onFailed(task);
            try {
                return (JSONObject) dispatcher.runOperation(this, eppTaskId, () -> fetchUserEpp());
            } catch (ExecutionException e) {
                // Same wrapping as for LOP: the cause of the ExecutionException becomes the cause
                // of GetRetrieveTransactionException.
                throw new GetRetrieveTransactionException(e.getCause());
            } finally {
                progressListener.onLoaded(task);
            }
        }

        if (task.getCode() == 127) {
            progressListener.onFailed(task);
            try {
                // BNPL replies under bnplTaskId, matching the id given to runOperation here.
                return (JSONObject) dispatcher.runOperation(this, bnplTaskId, () -> fetchUserBnpl());
            } catch (ExecutionException e) {
                throw new GetRetrieveTransactionException(e.getCause());
            } finally {
                progressListener.onLoaded(task);
            }
        }
        // Any other code sends no request, skips both callbacks and yields an empty JSON object.
        return new JSONObject();
    }


    @Override
    public void onAbort(FlowState context) {

    }
}
