package com.bridenix.manager;

import com.bridenix.banking.ChangePasswordRequest;
import com.bridenix.banking.InitiateResetMobileRequest;
import com.bridenix.banking.ResetPasswordRequest;
import com.bridenix.banking.ResponseListener;
import com.bridenix.banking.VerifyTransactionRequest;
import com.morkim.tectonic.usecase.Presenter;
import com.morkim.tectonic.usecase.UndoException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import app.context.ContactInfo;
import app.context.ExtendedReferencePair;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.json.JsonFields;
import app.usecase.DataCallback;
import app.usecase.ResetMobileNumber;
import lib.ibm.model.PhoneNumber;
import lib.ibm.uc.AuthenticatorException;
import lib.ibm.uc.PasswordChangeUseCase;
import lib.ibm.uc.RegistrationUseCase;
import lib.ibm.uc.RegistrarException;
import lib.ibm.uc.ResetException;

import retrofit2.Retrofit;

/**
 * Mobile number reset (token, then the confirming transaction) and password change against the
 * back end. Each operation reports its result or exception under its own id; the public method
 * returns or throws it.
 */
public class RegistrarImpl implements ResetMobileNumber.Registrar<FlowState>, PasswordChangeUseCase.PasswordService<FlowState>,
        RegistrationUseCase.CredentialStore<FlowState> {

    public static final UUID RESET_ID = InstanceIdStore.loadOrCreateUuid(1, RegistrarImpl.class);
    public static final UUID TOKEN_ID = InstanceIdStore.loadOrCreateUuid(2, RegistrarImpl.class);
    public static final UUID REGISTER_ID = InstanceIdStore.loadOrCreateUuid(3, RegistrarImpl.class);

    public final Retrofit retrofit;
    public final DataCallback<FlowState> tracker;
    public FlowState view;
    public Presenter callback;
    public String username;
    public String email;
    public ExtendedReferencePair credentials;

    public RegistrarImpl(Retrofit retrofit, DataCallback<FlowState> tracker) {
        this.retrofit = retrofit;
        this.tracker = tracker;
    }

    @Override
    public void attach(FlowState view, Presenter callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public String generateToken(ContactInfo contactInfo, PhoneNumber newNumber) throws InterruptedException, AuthenticatorException, UndoException {
        tracker.onFailed(view);
        try {
            return callback.runOperation(this, TOKEN_ID, () -> new InitiateResetMobileRequest(contactInfo.sessionId, newNumber.toString(), new ResponseListener() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    try {
                        callback.reply(TOKEN_ID, JsonFields.getValue(response, "sessionID", ""));
                    } catch (JSONException e) {
                        callback.reply(TOKEN_ID, e);
                    }
                }

                @Override
                public void onError(Exception ex) {
                    callback.reply(TOKEN_ID, ex);
                }
            }).execute());
        } catch (ExecutionException e) {
            if (e.getCause() instanceof UndoException) {
                throw (UndoException) e.getCause();
            }
            throw new AuthenticatorException(e.getCause());
        } finally {
            tracker.onLoaded(view);
        }
    }

    @Override
    public void registerMobileNumber(ContactInfo contactInfo, String amount, String currency) throws InterruptedException, RegistrarException, UndoException {
        tracker.onFailed(view);
        try {
            callback.runOperation(this, REGISTER_ID, () -> new VerifyTransactionRequest(contactInfo.sessionId, amount, currency, new ResponseListener() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    callback.complete(REGISTER_ID);
                }

                @Override
                public void onError(Exception ex) {
                    callback.reply(REGISTER_ID, ex);
                }
            }).execute());
        } catch (ExecutionException e) {
            if (e.getCause() instanceof UndoException) {
                throw (UndoException) e.getCause();
            }
            throw new RegistrarException(e.getCause());
        } finally {
            tracker.onLoaded(view);
        }
    }

    @Override
    public void changePassword(ExtendedReferencePair passwords) throws InterruptedException, UndoException,
            lib.ibm.uc.ChangePasswordException, ResetException, lib.ibm.uc.PasswordCriteriaNotMatchException, lib.ibm.uc.WeakPasswordException {
        tracker.onFailed(view);
        try {
            callback.runOperation(this, RESET_ID, () -> new ChangePasswordRequest(passwords.getExtra().getValue(),
                    passwords.getSource().getValue(), new ResponseListener() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    callback.complete(RESET_ID);
                }

                @Override
                public void onError(Exception ex) {
                    callback.reply(RESET_ID, ex);
                }
            }).execute());
        } catch (ExecutionException e) {
            if (e.getCause() instanceof UndoException) {
                throw (UndoException) e.getCause();
            }
            throw new ResetException(e.getCause());
        } finally {
            tracker.onLoaded(view);
        }
    }

    /**
     * Sends the new password to the bank under the session the card check opened (the
     * authenticator's reply to this use case), for a registration or a forgotten password, and
     * keeps the registered email and the credentials until they are cleared.
     */
    @Override
    public void saveCredentials(String email, ExtendedReferencePair credentials) throws InterruptedException, UndoException, ResetException {
        ContactInfo contact = callback.result(AuthenticatorImpl.GET_CODE_OP);
        String flow = view == FlowState.of(11) ? "REG" : "FGTPWD";
        tracker.onFailed(view);
        try {
            callback.runOperation(this, RESET_ID, () -> new ResetPasswordRequest(flow, contact.sessionId,
                    credentials.getSource().getValue(), new ResponseListener() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    callback.complete(RESET_ID);
                }

                @Override
                public void onError(Exception ex) {
                    callback.reply(RESET_ID, ex);
                }
            }).execute());
        } catch (ExecutionException e) {
            if (e.getCause() instanceof UndoException) {
                throw (UndoException) e.getCause();
            }
            throw new ResetException(e.getCause());
        } finally {
            tracker.onLoaded(view);
        }
        this.email = email;
        this.credentials = credentials;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public void clearCredentials() {
        username = null;
        email = null;
        credentials = null;
    }
}
