/*
 * Runs the email-change and password-change calls as blocking operations over asynchronous
 * requests. Each public method calls tracker.onFailed, hands a request-launching lambda to
 * callback.runOperation under a fixed UUID, and calls tracker.onLoaded in finally. The request
 * listener answers under that same UUID, through callback.reply with a value or an exception, or
 * through callback.complete. Exceptions that come back as ExecutionException causes are mapped to
 * the checked types the use case declares.
 */
package com.selmelor.dralerel.manager;

import com.selmelor.dralerel.mfp.DfChangePasswordRequest;
import com.selmelor.dralerel.mfp.emailchange.ChangeEmailRequest;
import com.bridenix.manager.RegistrarImpl;
import com.bridenix.banking.ResponseListener;
import com.morkim.tectonic.usecase.UndoException;

import app.json.JsonFields;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.uc.ChangePasswordException;
import lib.ibm.uc.PasswordCriteriaNotMatchException;
import lib.ibm.uc.RegistrarException;
import lib.ibm.uc.ResetException;
import lib.ibm.uc.WeakPasswordException;

import app.flow2.FlowState;
import app.flow2.InstanceIdStore;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

import app.usecase.DataCallback;

import app.usecase2.EmailChangeUseCase;

import app.model2.StringValue;

import app.context.ExtendedReferencePair;

public class AccountSettingsManager extends RegistrarImpl implements EmailChangeUseCase.EmailChangeRegistrar<FlowState> {

    /**
     * Slots 1 and 2 keyed on this class give the operation UUIDs, and the ID passed to
     * runOperation must match the one the listener replies under.
     */
    public static final UUID PRIMARY_REQUEST_ID = InstanceIdStore.loadOrCreateUuid(1, AccountSettingsManager.class);
    public static final UUID EMAIL_CHANGE_ID = InstanceIdStore.loadOrCreateUuid(2, AccountSettingsManager.class);

    public AccountSettingsManager(Retrofit retrofit, DataCallback<FlowState> tracker) {
        super(retrofit, tracker);
    }

    @Override
    public String register(StringValue email) throws RegistrarException, InterruptedException, UndoException {
        // onLoaded runs in finally, so this pair is closed on every exit, thrown exceptions
        // included.
        tracker.onFailed(view);
        try {
            // Cast to String because doEmailChange replies with the session id string on success.
            return (String) callback.runOperation(this, EMAIL_CHANGE_ID, () -> doEmailChange(email));
        }
        catch (ExecutionException e) {
            // An UndoException cause is rethrown unwrapped, and any other cause becomes a
            // RegistrarException, including a JSONException replied from onSuccess.
            if (e.getCause() instanceof UndoException) {
                throw (UndoException) e.getCause();
            }
            throw new RegistrarException(e.getCause());
        }
        finally {
            tracker.onLoaded(view);
        }
    }

    private void doEmailChange(StringValue email) {
        new ChangeEmailRequest(email.toString(), new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject responseJSON) {
                try {
                    // A response without sessionId replies with an empty string rather than
                    // failing.
                    String sessionId = JsonFields.getValue(responseJSON, "sessionId", "");
                    callback.reply(EMAIL_CHANGE_ID, sessionId);
                }
                catch (JSONException e) {
                    e.getMessage();
                    callback.reply(EMAIL_CHANGE_ID, e);
                }
            }

            @Override
            public void onError(Exception ex) {
                callback.reply(EMAIL_CHANGE_ID, ex);
            }
        }).execute();
    }

    @Override
    public void changePassword(ExtendedReferencePair passwords) throws ResetException, UndoException, InterruptedException, ChangePasswordException, PasswordCriteriaNotMatchException, WeakPasswordException {
        tracker.onFailed(view);
        try {
            // The return value is ignored because success arrives through callback.complete with
            // no value.
            callback.runOperation(this, RegistrarImpl.RESET_ID, () -> doPasswordChange(passwords));
        }
        catch (ExecutionException e) {
            // ChangePasswordException is rethrown as is, while the criteria and weak-password
            // causes are replaced by new instances without their cause, and anything else is
            // wrapped in ResetException.
            if (e.getCause() instanceof ChangePasswordException) {
                throw (ChangePasswordException) e.getCause();
            }
            else if (e.getCause() instanceof PasswordCriteriaNotMatchException) {
                throw new PasswordCriteriaNotMatchException();
            }
            else if (e.getCause() instanceof WeakPasswordException) {
                throw new WeakPasswordException();
            }
            throw new ResetException(e.getCause());
        }
        finally {
            tracker.onLoaded(view);
        }
    }

    private void doPasswordChange(ExtendedReferencePair passwords) {
        new DfChangePasswordRequest(passwords.getExtra().getValue(),
                passwords.getSource().getValue(), new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject responseJSON) {
                callback.complete(RegistrarImpl.RESET_ID);
            }

            @Override
            public void onError(Exception ex) {
                // The type is read from ex.getCause(), not from ex, and a new instance of the
                // matched type is replied so that changePassword's instanceof checks find it. An
                // unmatched error is replied unchanged and ends up as ResetException.
                if (ex.getCause() instanceof ChangePasswordException) {
                    callback.reply(RegistrarImpl.RESET_ID, new ChangePasswordException());
                }
                else if (ex.getCause() instanceof PasswordCriteriaNotMatchException) {
                    callback.reply(RegistrarImpl.RESET_ID, new PasswordCriteriaNotMatchException());
                }
                else if (ex.getCause() instanceof WeakPasswordException) {
                    callback.reply(RegistrarImpl.RESET_ID, new WeakPasswordException());
                }
                else {
                    callback.reply(RegistrarImpl.RESET_ID, ex);
                }
            }
        }).execute();
    }
}
