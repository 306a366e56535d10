/*
 * Fetches a digital card's details and copies a card number on behalf of a use case. Each
 * operation starts a request through useCase.runOperation, and the request listener answers with
 * useCase.reply or complete under a fixed UUID. attach must run first, because both public
 * operations use the attached session and presenter. fetchPriteRix counts failed credential
 * attempts in the shared SessionState and sends a notification request on the third. A random
 * session id is created on first use and reused for every info request this instance sends.
 */
package com.selmelor.dralerel.manager;

import android.content.Context;

import com.selmelor.dralerel.mfp.PriteRixMaxAttemptNotificationRequest;
import com.selmelor.dralerel.mfp.priterix.CopyCardNumberRequest;
import com.selmelor.dralerel.mfp.priterix.PriteRixInfoRequest;
import com.selmelor.dralerel.model.FormOption;
import com.selmelor.dralerel.uc.GetPriteRixException;
import com.bridenix.banking.ResponseListener;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;
import com.worklight.common.security.WLDeviceAuthManager;

import app.json.JsonFields;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.flow2.LocaleUtils;
import app.usecase.DataCallback;
import app.usecase2.PriteRixUseCase;
import app.core2.SessionState;
import app.navigation.NavigationTarget;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.uc.InvalidCredentials;

import org.json.JSONException;
import org.json.JSONObject;

public class PriteRixManager implements PriteRixUseCase.DigitalCardsManager<FlowState> {

    /**
     * Fixed ids with indexes 1 and 2 in InstanceIdStore tie each wait to its listener's reply, so
     * the two must stay distinct.
     */
    public static final UUID priteRixRequestId = InstanceIdStore.loadOrCreateUuid(1, PriteRixManager.class);
    public static final UUID copyCardRequestId = InstanceIdStore.loadOrCreateUuid(2, PriteRixManager.class);

    public Context context;
    public DataCallback<FlowState> controller;
    public Presenter useCase;
    public String deviceId;
    public UUID sessionId;
    public FlowState session;

    public PriteRixManager(Context context, DataCallback<FlowState> controller) {
        this.context = context;
        this.controller = controller;
        // Read once, at construction, for the given context.
        this.deviceId = WLDeviceAuthManager.getInstance().getDeviceUUID(context);
    }

    /**
     * Returns the same UUID for the life of this instance, so all info requests share one session
     * id.
     */
    public UUID getSessionId() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID();
        }
        return sessionId;
    }

    @Override
    public void attach(FlowState session, Presenter useCase) {
        this.session = session;
        this.useCase = useCase;
    }

    @Override
    public FormOption fetchPriteRix(String accNum, String pin, String session, String email) throws GetPriteRixException, InvalidCredentials, InterruptedException, UndoException {
        controller.onFailed(this.session);
        FormOption cardInfo;
        try {
            // The cast expects the FormOption replied on success. JSONException and request errors
            // arrive wrapped in the caught exception, and its cause decides the branch below.
            cardInfo = (FormOption) useCase.runOperation(this, priteRixRequestId, () -> fetchPriteRixInfo(pin, accNum, session, email));
        } catch (Exception thr) {
            controller.onLoaded(this.session);
            if (thr.getCause() instanceof InvalidCredentials) {
                // Only a cause of InvalidCredentials counts. Example: with the counter at 2, this
                // failure raises it to 3 and sends the notification; a later failure makes it 4
                // and sends nothing more.
                SessionState sessionState = SessionState.getInstance();
                sessionState.incrementAttempts();

                // the third failed attempt triggers a notification
                int attempts = sessionState.getAttempts();
                if (attempts == 3) {
                    notifyMaxAttempts();
                }
                throw new InvalidCredentials();
            } else {
                // Any other failure is rewrapped with the same cause.
                throw new GetPriteRixException(thr.getCause());
            }
        } finally {
            controller.onLoaded(this.session);
        }
        return cardInfo;
    }

    /**
     * Sends the id from getSessionId, then the four strings in the order received, and maps the
     * response into a FormOption.
     */
    private void fetchPriteRixInfo(String sessionKey, String pin, String expiryMonth, String expiryYear) {
        PriteRixInfoRequest request = new PriteRixInfoRequest(getSessionId(), sessionKey, pin, expiryMonth, expiryYear, new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                FormOption source;
                try {
                    // A missing applicationArea or dataArea becomes an empty object, so each field
                    // below falls back to an empty string instead of failing.
                    JSONObject applicationArea = JsonFields.getValue(response, "applicationArea", new JSONObject());
                    JSONObject dataArea = JsonFields.getValue(response, "dataArea", new JSONObject());
                    source = new FormOption();
                    // Holder name maps to label, card number to value, expiry to hint and cvv to
                    // code, and the sessionKey from applicationArea maps to prefix.
                    source.label = JsonFields.getValue(dataArea, "cardHolderName", "");
                    source.value = JsonFields.getValue(dataArea, "cardNumber", "");
                    source.hint = JsonFields.getValue(dataArea, "cardExpiry", "");
                    source.code = JsonFields.getValue(dataArea, "cvv", "");
                    source.prefix = JsonFields.getValue(applicationArea, "sessionKey", "");
                    useCase.reply(priteRixRequestId, source);
                } catch (JSONException e) {
                    useCase.reply(priteRixRequestId, e);
                }
            }

            @Override
            public void onError(Exception error) {
                // Reported as a fresh InvalidCredentials, the type fetchPriteRix looks for as a
                // cause when counting attempts.
                if (error.getCause() instanceof InvalidCredentials) {
                    useCase.reply(priteRixRequestId, new InvalidCredentials());
                } else {
                    useCase.reply(priteRixRequestId, error);
                }
            }
        });
        request.execute();
    }

    @Override
    public void saveCardId(String cardId) throws InterruptedException {
        // onFailed and onLoaded bracket the copy request on the attached session.
        controller.onFailed(session);
        try {
            useCase.runOperation(this, copyCardRequestId, () -> copyCardNumber(cardId));
        } catch (UndoException | ExecutionException e) {

        } finally {
            controller.onLoaded(session);
        }
    }

    private void copyCardNumber(String cardId) {
        CopyCardNumberRequest request = new CopyCardNumberRequest(cardId, new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Success completes the operation without a value, and the response body is not
                // read.
                useCase.complete(copyCardRequestId);
            }

            @Override
            public void onError(Exception error) {
                useCase.reply(copyCardRequestId, error);
            }
        });
        request.execute();
    }

    /**
     * Sends true only when the context language is exactly "en". The listener ignores both
     * outcomes, and any exception is caught, so fetchPriteRix still goes on to throw
     * InvalidCredentials.
     */
    public final void notifyMaxAttempts() {
        try {
            String locale = LocaleUtils.getLanguage(context);
            boolean isLangEn = "en".equals(locale);
            PriteRixMaxAttemptNotificationRequest request = new PriteRixMaxAttemptNotificationRequest(isLangEn, new ResponseListener() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                }

                @Override
                public void onError(Exception error) {
                }
            });
            request.execute();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onComplete(FlowState session) {

    }

    @Override
    public void onAbort(FlowState session) {

    }

    @Override
    public void onUndo(NavigationTarget session, boolean visible) {

    }
}
