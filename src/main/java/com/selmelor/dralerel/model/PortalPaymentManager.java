/*
 * Extends the transfer use case with a portal payment path chosen by the session code: when
 * session.getCode() is 81 or 83, payments go through the portal instead of the base class.
 * confirmTransfer, validatePayment and buildShareContent run their request inside
 * callback.runOperation under an id, PAYMENT_REQUEST or PORTAL_ID. The request's listener then
 * answers through callback.reply under that same id, with either a result or an exception. The
 * form request stores the returned order ID in the transfer's internal note, and the status check
 * reads that note back as the order ID, so the status check depends on the note being set first.
 * Those three methods call guard.onFailed(session) before their work and guard.onLoaded(session)
 * in a finally block.
 */
package com.selmelor.dralerel.model;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.selmelor.dralerel.mfp.GetPaymentStatusRequest;
import com.selmelor.dralerel.mfp.UaePaymentRequest;
import com.bridenix.manager.TransferUseCase;
import com.bridenix.banking.ResponseListener;
import com.bridenix.mfp.payments.MakePaymentRequest;
import com.morkim.tectonic.usecase.UndoException;

import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import app.usecase.DataCallback;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.flow2.LocaleUtils;
import app.model2.ShareContent;
import app.context.Payee;
import app.context.Transfer;
import app.json.JsonFields;
import lib.ibm.model.Applicant;
import lib.ibm.model.Beneficiary;
import lib.ibm.uc.PaymentFailureException;
import lib.ibm.uc.PaymentsManagerException;
import lib.ibm.uc.TransferRateExpired;
import lib.ibm.uc.ValidationException;
import app.usecase2.CardPayment;

import org.json.JSONException;
import org.json.JSONObject;

public class PortalPaymentManager<B extends Beneficiary> extends TransferUseCase<B>
        implements CardPayment.TransfersManager<FlowState, B>{

    /**
     * Identifier under which portal status results go to callback. It is fixed once, when the
     * class loads.
     */
    public static final UUID PORTAL_ID = InstanceIdStore.loadOrCreateUuid(1, PortalPaymentManager.class);

    public PortalPaymentManager(Context context, Payee dataStore, Applicant applicant, DataCallback<FlowState> callback) {
        super(context, dataStore, applicant, callback);
    }

    /**
     * Wraps the transfer in a DfPortalTransfer and fills its status from a portal status query. If
     * runOperation throws ExecutionException, the status is set to PENDING and that result is also
     * replied under PORTAL_ID, so the caller receives a transfer instead of an exception.
     */
    @Override
    public Transfer confirmTransfer(final Transfer<B> transfer) throws UndoException, InterruptedException {
        guard.onFailed(session);
        final DfPortalTransfer portalTransfer = new DfPortalTransfer(transfer);
        try {
            callback.runOperation(this, PORTAL_ID, () -> checkPaymentStatus(transfer, portalTransfer));
        } catch (ExecutionException e) {
            portalTransfer.status = DfPortalTransfer.Status.PENDING;
            callback.reply(PORTAL_ID, portalTransfer);
        } finally {
            // Runs in finally, so onLoaded follows onFailed even when the operation ends with an
            // exception.
            guard.onLoaded(session);
        }

        return portalTransfer;
    }

    @Override
    public void validatePayment(final Transfer<B> transfer) throws ValidationException, UndoException, InterruptedException, PaymentsManagerException {
        // Base validation runs first, so its ValidationException is thrown before the guard is
        // touched or any request is made.
        super.validatePayment(transfer);
        guard.onFailed(session);
        try {
            // routeLocalPayment sends a request only for codes 81 and 83. For other codes no
            // request is made. The ExecutionException cause is rethrown wrapped in
            // PaymentsManagerException.
            // nothing answers where nothing is sent (the key is processPayment's next)
            if (session.getCode() == 81 || session.getCode() == 83)
                callback.runOperation(this, PAYMENT_REQUEST, () -> routeLocalPayment(transfer));
        } catch (ExecutionException e) {
            throw new PaymentsManagerException(e.getCause());
        } finally {
            guard.onLoaded(session);
        }
    }

    /**
     * Example: with session code 83 this returns confirmTransfer's DfPortalTransfer, while code 80
     * falls through to super.processPayment.
     */
    @Override
    public Transfer processPayment(Transfer<B> transfer) throws InterruptedException, PaymentsManagerException, UndoException, TransferRateExpired, PaymentFailureException {
        // Status codes 81 and 83 are handled through the portal flow
        int result = session.getCode();
        if (result == 81 || result == 83)
            return confirmTransfer(transfer);
        return super.processPayment(transfer);
    }

    /**
     * Fills a new ShareContent from the portal form response: title gets actionURL, description
     * gets returnURL, imageUrl gets the upper-cased pp_SecureHash, and uri gets the hidden-input
     * form. A failure inside the operation is rethrown as PaymentsManagerException carrying the
     * original cause.
     */
    @Override
    public ShareContent buildShareContent(final Transfer transfer) throws UndoException, InterruptedException, PaymentsManagerException {
        final ShareContent content = new ShareContent();
        guard.onFailed(session);
        try {
            callback.runOperation(this, PAYMENT_REQUEST, () ->requestUaePayment(transfer, content));
        } catch (ExecutionException e) {
            throw new PaymentsManagerException(e.getCause());
        } finally {
            guard.onLoaded(session);
        }
        return content;
    }

    /**
     * Sends one status query for the order ID held in the transfer's internal note and maps the
     * returned status while ignoring case: SUCCESS to SETTLED, FAILURE to FAILURE, DECLINED to
     * DECLINED, and any other value to PENDING; for example, "success" gives SETTLED. Request
     * errors and JSON errors are replied as exceptions under PORTAL_ID.
     */
    private void checkPaymentStatus(final Transfer transfer, final DfPortalTransfer portalTransfer) {
        try {
            final String orderID = transfer.getInternalNote();
            new GetPaymentStatusRequest(orderID, new ResponseListener() {

                @Override
                public void onError(Exception e) {
                    callback.reply(PORTAL_ID, e);
                }

                @Override
                public void onSuccess(int i, JSONObject jsonObject) {
                    try {
                        String status = JsonFields.getValue(jsonObject, "status", "");
                        if ("SUCCESS".equalsIgnoreCase(status))
                            portalTransfer.setStatus(DfPortalTransfer.Status.SETTLED);
                        else if ("FAILURE".equalsIgnoreCase(status))
                            portalTransfer.setStatus(DfPortalTransfer.Status.FAILURE);
                        else if (status.equalsIgnoreCase("DECLINED"))
                            portalTransfer.setStatus(DfPortalTransfer.Status.DECLINED);
                        else
                            portalTransfer.setStatus(DfPortalTransfer.Status.PENDING);

                        callback.reply(PORTAL_ID, portalTransfer);
                    } catch (JSONException e) {
                        e.getMessage();
                        callback.reply(PORTAL_ID, e);
                    }
                }
            }).execute();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * The listener writes into the ShareContent and Transfer passed in, which are the same objects
     * that buildShareContent and its caller hold.
     */
    private void requestUaePayment(final Transfer transfer, final ShareContent content) {
        new UaePaymentRequest(transfer.getBeneficiary().getId(), transfer.getAmount(), "EN",
                new ResponseListener() {
                    @Override
                    public void onError(Exception error) {
                        callback.reply(PAYMENT_REQUEST, error);
                    }

                    @Override
                    public void onSuccess(int result, JSONObject response) {
                        String form = "";
                        try {
                            content.setTitle(response.optString("actionURL", ""));
                            content.setDescription(response.optString("returnURL", ""));
                            // The order ID stored here is what checkPaymentStatus later reads back
                            // through getInternalNote; a missing orderID leaves an empty string.
                            transfer.setInternalNote(response.optString("orderID", ""));
                            // getJSONObject throws JSONException when formData is absent, and the
                            // catch below then replies that exception under PAYMENT_REQUEST
                            // instead of the transfer.
                            JSONObject formData = response.getJSONObject("formData");
                            Iterator<String> keys = formData.keys();
                            while (keys.hasNext()) {
                                String keyValue = keys.next();
                                String value = formData.getString(keyValue);
                                if (keyValue.equalsIgnoreCase("pp_SecureHash")) {
                                    // Locale.ENGLISH keeps the upper-casing independent of the
                                    // device locale; the upper-cased hash is stored in imageUrl
                                    // and also written into the form below.
                                    value = value.toUpperCase(Locale.ENGLISH);
                                    content.setImageUrl(value);
                                }
                                // Key and value are HTML-escaped before going into attributes, so
                                // a value such as a"b becomes a&quot;b and cannot close the
                                // attribute early; each entry adds one hidden input followed by
                                // <br>.
                                String encodedKey = TextUtils.htmlEncode(keyValue);
                                form += " <input name=\"" + encodedKey + "\" id=\"" + encodedKey + "\" type=\"hidden\" value=\"" + TextUtils.htmlEncode(value) + "\" /> " +
                                        "<br>";
                            }
                            content.setUri(Uri.parse(form));
                            callback.reply(PAYMENT_REQUEST, transfer);
                        } catch (JSONException e) {
                            callback.reply(PAYMENT_REQUEST, e);
                        }
                    }
                }).execute();
    }

    private void routeLocalPayment(Transfer transfer) {
        int result = session.getCode();
        if (result == 81 || result == 83) {
            makeFabPayment(transfer);
        }
    }

    /**
     * Sends a payment with the beneficiary id as source account, the code of the beneficiary's
     * currency in the destination-account field, and remarks chosen from the app language; all of
     * these are set on the request before execute() is called.
     */
    public final void makeFabPayment(final Transfer<B> transfer) {
        MakePaymentRequest paymentRequest = new MakePaymentRequest(new ResponseListener() {
            @Override
            public void onError(Exception error) {
                callback.reply(PAYMENT_REQUEST, error);
            }

            @Override
            public void onSuccess(int result, JSONObject response) {
                // isNull is true for both a missing key and a JSON null, so the field is removed
                // only when it carries a real value; the rest of the response is kept as text in
                // the internal note.
                if (!response.isNull("isSuccessful")) {
                    response.remove("isSuccessful");
                }
                transfer.setInternalNote(response.toString());
                callback.reply(PAYMENT_REQUEST, transfer);
            }
        });

        paymentRequest.setSourceAccount(transfer.getBeneficiary().getId());
        paymentRequest.setAmount(transfer.getAmount());
        paymentRequest.setDestinationAccount(transfer.getBeneficiary().getCurrency().getCurrencyCode());
        // Remarks become "ar_AE" only when the app language is exactly "ar"; every other language,
        // including null, gives "en_US".
        if ("ar".equals(LocaleUtils.getLanguage(context)))
            paymentRequest.setRemarks("ar_AE");
        else
            paymentRequest.setRemarks("en_US");
        paymentRequest.execute();
    }

}
