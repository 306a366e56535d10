/*
 * Supplies data and remote operations to a transfer and payment flow: fees, exchange rates,
 * transfer reasons, validation, payment dispatch and receipts. Nearly every step branches on
 * session.getCode(). Each remote step of the flow runs through callback.runOperation under one of
 * the UUIDs below, and the request's listener answers with callback.reply under the same UUID,
 * with either the result or an exception. Blocking steps are bracketed by guard.onFailed before
 * and guard.onLoaded in a finally block. attach must run before any other call, since session and
 * callback come only from it; fees, the first rate and the reasons list are cached in fields.
 */
package com.bridenix.manager;

import android.content.Context;
import android.util.Base64;

import com.bridenix.banking.GetTransferFeesRequest;
import com.bridenix.banking.ResponseListener;
import com.bridenix.mfp.beneficiary.GetTransferPurposesRequest;
import com.bridenix.mfp.beneficiary.GetTransferRateRequest;
import com.bridenix.mfp.beneficiary.TransferMoneyRequest;
import com.bridenix.mfp.billers.BillPaymentRequest;
import com.bridenix.mfp.billers.MoiBillPaymentRequest;
import com.bridenix.mfp.billers.RefundBillRequest;
import com.bridenix.mfp.payments.GetPaymentReceiptRequest;
import com.bridenix.mfp.payments.GetTransferReceiptRequest;
import com.bridenix.mfp.payments.MakePaymentRequest;
import com.bridenix.model.Moi;
import com.bridenix.ui.PdfFiles;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import app.core2.CurrencyFormatter;

import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.flow2.LocaleUtils;

import text.NumberFormats;

import app.json.JsonFields;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.model.Applicant;
import lib.ibm.model.BankAccount;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.Bill;
import lib.ibm.uc.PaymentFailureException;
import lib.ibm.uc.PaymentsManagerException;
import lib.ibm.uc.ReceiptDownloadException;
import lib.ibm.uc.TransferChargeTypesException;
import lib.ibm.uc.TransferFeesException;
import lib.ibm.uc.TransferPaymentUseCase;
import lib.ibm.uc.TransferRateException;
import lib.ibm.uc.TransferRateExpired;
import lib.ibm.uc.TransferReasonsException;
import lib.ibm.uc.ValidationException;

import app.navigation.NavigationTarget;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.context.Payee;
import app.context.Purpose;
import app.context.Token;
import app.context.Transfer;
import app.context.TransferOptions;

import app.usecase.DataCallback;

public abstract class TransferUseCase<B extends Beneficiary> implements TransferPaymentUseCase.TransferPaymentDataSource<FlowState, B>
{
    /**
     * Keys that pair each runOperation call with the callback.reply made by its request's
     * listener. Each comes from InstanceIdStore under its own index, and a new request type needs
     * an index not used here.
     */
    public static final UUID PAYMENT_REQUEST = InstanceIdStore.loadOrCreateUuid(1, TransferUseCase.class);
    public static final UUID RECEIPT_REQUEST = InstanceIdStore.loadOrCreateUuid(2, TransferUseCase.class);
    public static final UUID FEES_REQUEST = InstanceIdStore.loadOrCreateUuid(3, TransferUseCase.class);
    public static final UUID RATE_REQUEST = InstanceIdStore.loadOrCreateUuid(4, TransferUseCase.class);
    public static final UUID SECONDARY_RATE_REQUEST = InstanceIdStore.loadOrCreateUuid(5, TransferUseCase.class);
    public static final UUID REASONS_REQUEST = InstanceIdStore.loadOrCreateUuid(6, TransferUseCase.class);
    public static final UUID DEFAULT_RATE_REQUEST = InstanceIdStore.loadOrCreateUuid(7, TransferUseCase.class);

    public final Context                   context;
    public final DataCallback<FlowState>   guard;

    /**
     * session and callback stay null until attach sets them; the fetch and dispatch paths
     * dereference them.
     */
    public FlowState session;
    public Payee customer;
    public Applicant bank;
    public List<Purpose>          charges = new ArrayList<>();
    public List<TransferOptions> transferReasons = new ArrayList<>();
    /**
     * Rate cached by getRate and fees cached by createTransfer; neither is reset anywhere in this
     * class.
     */
    public Transfer.Quote           cachedRate;
    public Transfer.Money cachedFees;

    public Presenter callback;
    /**
     * The account and beneficiary last passed to createTransfer, compared by reference to decide
     * whether cachedFees must be refreshed.
     */
    public BankAccount account;
    public Beneficiary beneficiary;

    public TransferUseCase(Context context, Payee customer, Applicant bank, DataCallback<FlowState> guard)
    {
        this.context = context;
        this.customer = customer;
        this.bank = bank;
        this.guard = guard;
    }

    @Override
    public Transfer.Money createTransfer(BankAccount account, Beneficiary beneficiary) throws TransferFeesException, UndoException, InterruptedException {
        // This is a reference comparison, so an equal but distinct account or beneficiary object
        // triggers a new fees fetch. The pair is stored before the fetch, so a retry with the same
        // pair after a TransferFeesException returns the earlier cachedFees without fetching.
        if (this.account != account || this.beneficiary != beneficiary) {
            this.account = account;
            this.beneficiary = beneficiary;
            // Only codes 41, 52, 53 and 84, the transfer codes also used in dispatchPayment, fetch
            // fees; any other code caches an empty Money.
            switch (session.getCode()) {
                case 41:
                case 52:
                case 53:
                case 84:
                    guard.onFailed(session);
                    try {
                        // The value cast here is the one fetchTransferFees's listener replies
                        // under FEES_REQUEST. An ExecutionException becomes a
                        // TransferFeesException that keeps the original exception.
                        cachedFees = (Transfer.Money) callback.runOperation(this, FEES_REQUEST, () -> fetchTransferFees(account, beneficiary));
                    } catch (ExecutionException e) {
                        throw new TransferFeesException(e);
                    } finally {
                        guard.onLoaded(session);
                    }
                    break;
                default:
                    cachedFees = new Transfer.Money();
            }
        }
        return cachedFees;
    }

    @Override
    public Transfer.Quote getRate(Currency sourceCurrency, Currency destinationCurrency) throws InterruptedException, UndoException, TransferRateException {
        // Cached after the first successful call and never cleared in this class, so later calls
        // ignore their currencies. For example, after a USD to EUR quote, a GBP to EUR request
        // still gets the USD to EUR quote. A failed fetch leaves it null, so the next call tries
        // again.
        if (cachedRate == null) {
            try {
                guard.onFailed(session);
                // Amount 0 asks for a unit rate, which requestTransferRate sends as 1.
                cachedRate = fetchRate(sourceCurrency, destinationCurrency, 0d, RATE_REQUEST);
            } catch (InterruptedException|UndoException|TransferRateException e) {
                throw e;
            } finally {
                guard.onLoaded(session);
            }
        }
        return cachedRate;
    }

    @Override
    public void validatePayment(Transfer<B> transfer) throws ValidationException, UndoException, InterruptedException, PaymentsManagerException {
        // error flags: 2 no beneficiary, 4 no account, 8 no amount, 16 country mismatch, 32 over balance
        int errors = 0;
        // Transfer codes (41, 52, 53, 84) run all five checks, and payment codes (26, 80 to 83)
        // run all but the country check. Any other code, 27 included, passes without checks. For
        // example, a null beneficiary with amount 0 gives 2 | 8 = 10.
        switch (session.getCode()) {
            case 41:
            case 52:
            case 53:
            case 84:
                errors |= transfer.getBeneficiary() != null ? 0 : 2;
                errors |= transfer.getAccount() != null ? 0 : 4;
                errors |= transfer.getAmount() != 0 ? 0 : 8;
                // exceedsLimit only fires when both account and payee are set, so a missing
                // account shows as flag 4 alone, never together with 32.
                errors |= exceedsLimit(transfer) ? 32 : 0;
                // The country check applies only with the DEFAULT options and a beneficiary
                // present; it compares the beneficiary's limits country with the customer's
                // country by equals.
                errors |= transfer.getOptions() == TransferOptions.DEFAULT && transfer.getBeneficiary() != null
                        && !transfer.getBeneficiary().getLimits().getCountry().equals(customer.getCountry()) ? 16 : 0;
                if (errors != 0) {
                    throw new ValidationException(errors);
                }
                break;
            case 26:
            case 80:
            case 81:
            case 82:
            case 83:
                errors |= transfer.getBeneficiary() != null ? 0 : 2;
                errors |= transfer.getAccount() != null ? 0 : 4;
                errors |= transfer.getAmount() != 0 ? 0 : 8;
                errors |= exceedsLimit(transfer) ? 32 : 0;
                if (errors != 0) {
                    throw new ValidationException(errors);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds the amount, the payee's amount and the payee's charge, and compares the total with the
     * account balance; a total equal to the balance is still within the limit. Example: 100 + 5 +
     * 1 = 106 gives true against a balance of 105 and false against 106. A null account or payee
     * returns false.
     */
    public boolean exceedsLimit(Transfer transfer) {
        if (transfer.getAccount() != null && transfer.getPayee() != null) {
            if ((transfer.getAmount() + transfer.getPayee().getAmount()) + transfer.getPayee().getCharge() > transfer.getAccount().getBalance()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a new empty list for every code and beneficiary.
     */
    @Override
    public List<Purpose> getChargeTypes(Beneficiary beneficiary) throws TransferChargeTypesException, UndoException, InterruptedException {
        return new ArrayList<>();
    }

    @Override
    public List<TransferOptions> getTransferReasons(Beneficiary beneficiary) throws TransferReasonsException, UndoException, InterruptedException {
        switch (session.getCode()) {
            case 41:
            case 52:
            case 53:
            case 84:
                // The shared transferReasons list itself is returned, not a copy. An empty cached
                // list, including one left by an empty response, causes a new fetch on every call.
                if (!transferReasons.isEmpty()) {
                    return transferReasons;
                }
                guard.onFailed(session);
                try {
                    // The beneficiary argument is not sent; the reasons come from one request that
                    // fills transferReasons and replies with that same list.
                    return (List<TransferOptions>) callback.runOperation(this, REASONS_REQUEST, this::fetchTransferReasons);
                } catch (ExecutionException e) {
                    throw new TransferReasonsException(e);
                } finally {
                    guard.onLoaded(session);
                }
            // Other codes get a new empty list and never touch the cache.
            default:
                return new ArrayList<>();
        }
    }

    @Override
    public Transfer processPayment(Transfer<B> payment) throws InterruptedException, PaymentsManagerException, UndoException, TransferRateExpired, PaymentFailureException {
        guard.onFailed(session);
        try {
            // dispatchPayment picks the request by code. The ExecutionException's cause, not the
            // wrapper, goes into the PaymentsManagerException.
            return (Transfer) callback.runOperation(this, PAYMENT_REQUEST, () -> dispatchPayment(payment));
        } catch (ExecutionException e) {
            throw new PaymentsManagerException(e.getCause());
        } finally {
            guard.onLoaded(session);
        }
    }

    @Override
    public Token createReceipt(Transfer transfer) throws ReceiptDownloadException, UndoException, InterruptedException {
        guard.onFailed(session);
        try {
            // The language is read here, before the operation starts, and passed into
            // fetchReceipt.
            String locale = LocaleUtils.getLanguage(context);
            return (Token) callback.runOperation(this, RECEIPT_REQUEST, () -> fetchReceipt(transfer, locale));
        } catch (ExecutionException e) {
            throw new ReceiptDownloadException(e);
        } finally {
            guard.onLoaded(session);
        }
    }

    @Override
    public void onAbort(FlowState session) {

    }

    @Override
    public void onComplete(FlowState session) {

    }

    @Override
    public void attach(FlowState session, Presenter callback) {
        // Stores the flow state and presenter used by every later step; calling it again replaces
        // both.
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onUndo(NavigationTarget target, boolean firstTime) {

    }

    /**
     * Payment codes go to requestPayment and transfer codes to requestTransfer. Bill codes 55 to
     * 57 go to refundBill when the account is a Moi, and to payBill otherwise. Any other code
     * sends no request.
     */
    private void dispatchPayment(Transfer payment) {
        switch (session.getCode()) {
            case 26:
            case 27:
            case 80:
            case 81:
            case 82:
            case 83:
                requestPayment(payment.getBeneficiary(), payment.getAccount(), payment.getAmount());
                break;
            case 41:
            case 52:
            case 53:
            case 84:
                requestTransfer(payment);
                break;
            case 55:
            case 56:
            case 57:
                if (payment.getAccount() instanceof Moi) {
                    refundBill(payment.getBeneficiary(), payment.getAccount(), payment.getAmount());
                } else {
                    payBill(payment.getBeneficiary(), payment.getAccount(), payment.getAmount());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only transfer and bill codes produce a receipt request; the payment codes handled by
     * dispatchPayment, and any other code, send nothing.
     */
    private void fetchReceipt(Transfer transfer, String locale) {
        switch (session.getCode()) {
            case 41:
            case 52:
            case 53:
            case 84:
                requestTransferReceipt(transfer, locale);
                break;
            case 55:
            case 56:
            case 57:
                requestBillReceipt(transfer, locale);
                break;
            default:
                break;
        }
    }

    /**
     * Unlike getRate, this never caches and sends the real amount under DEFAULT_RATE_REQUEST, so
     * each call gets a fresh quote unless fetchRate short-circuits.
     */
    @Override
    public Transfer.Quote calculateRate(Currency sourceCurrency, Currency destinationCurrency, double amount) throws InterruptedException, UndoException, TransferRateException {
        try {
            guard.onFailed(session);
            return fetchRate(sourceCurrency, destinationCurrency, amount, DEFAULT_RATE_REQUEST);
        } finally {
            guard.onLoaded(session);
        }
    }

    private void fetchTransferReasons() {
        new GetTransferPurposesRequest(new ResponseListener() {
            @Override
            public void onError(Exception e) {
                callback.reply(REASONS_REQUEST, e);
            }

            @Override
            public void onSuccess(int code, JSONObject response) {
                String locale = LocaleUtils.getLanguage(context);
                // The list is cleared first and filled in place. A JSONException partway through
                // therefore leaves the entries parsed so far, and the next getTransferReasons
                // returns them without fetching.
                TransferUseCase.this.transferReasons.clear();
                try {
                    JSONArray array = JsonFields.getValue(response, "array", new JSONArray());
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        TransferOptions reason = new TransferOptions();
                        reason.primaryLabel = JsonFields.getValue(obj, "transferReasonID", "");
                        // Locale en picks transferReasonEN; any other language picks
                        // transferReasonAR.
                        reason.secondaryLabel = "en".equals(locale) ? JsonFields.getValue(obj, "transferReasonEN", "") : JsonFields.getValue(obj, "transferReasonAR", "");
                        reason.generic = JsonFields.getValue(obj, "isGeneric", Boolean.FALSE);
                        transferReasons.add(reason);
                    }
                    callback.reply(REASONS_REQUEST, transferReasons);
                } catch (JSONException e) {
                    callback.reply(REASONS_REQUEST, e);
                }
            }
        }).execute();
    }

    private void fetchTransferFees(BankAccount account, Beneficiary payee) {
        new GetTransferFeesRequest(
                getTransferType(account, payee),
                account.getNumber(),
                payee.getCurrency().getCurrencyCode(),
                new ResponseListener() {
                    @Override
                    public void onError(Exception e) {
                        callback.reply(FEES_REQUEST, e);
                    }

                    @Override
                    public void onSuccess(int code, JSONObject response) {
                        try {
                            // Only the first element of the array is read. An empty array makes
                            // getJSONObject(0) throw a JSONException, which is replied as the
                            // error.
                            JSONObject obj = JsonFields.getValue(response, "array", new JSONArray()).getJSONObject(0);
                            // Money is built from chargeToCustomer, totalTaxAmount and
                            // chargeCurrency, the last falling back to the customer's currency.
                            Transfer.Money fees = new Transfer.Money(
                                    JsonFields.getValue(obj, "chargeToCustomer", 0d),
                                    JsonFields.getValue(obj, "totalTaxAmount", 0d),
                                    JsonFields.getCurrency(obj, "chargeCurrency", customer.getCurrency())
                            );
                            callback.reply(FEES_REQUEST, fees);
                        } catch (JSONException e) {
                            callback.reply(FEES_REQUEST, e);
                        }
                    }
                }
        ).execute();
    }

    public final Transfer.Quote fetchRate(Currency sourceCurrency, Currency destinationCurrency, double amount, UUID rateRequestUuid) throws InterruptedException, UndoException, TransferRateException {
        // No request is made when both currencies match or the source is
        // BankAccount.DEFAULT_CURRENCY. The quote then has an empty id, rate 1 and contra amount
        // 0, whatever the destination.
        if (sourceCurrency.equals(destinationCurrency) || sourceCurrency.equals(BankAccount.DEFAULT_CURRENCY)) {
            return new Transfer.Quote("", sourceCurrency, destinationCurrency, 1, 0d, 0L);
        }
        try {
            return (Transfer.Quote) callback.runOperation(this, rateRequestUuid, () -> requestTransferRate(sourceCurrency, destinationCurrency, amount, rateRequestUuid));
        } catch (ExecutionException e) {
            // The cause is unwrapped so the TransferRateException carries the listener's
            // exception.
            throw new TransferRateException(e.getCause());
        }
    }

    private void requestTransferRate(Currency sourceCurrency, Currency destinationCurrency, double amount, UUID rateRequestUuid) {
        // An amount of 0 is sent as 1, so getRate's call still asks for the rate of one unit.
        new GetTransferRateRequest(
                sourceCurrency.getCurrencyCode(),
                destinationCurrency.getCurrencyCode(),
                amount == 0 ? 1 : amount,
                new ResponseListener() {
                    @Override
                    public void onError(Exception e) {
                        callback.reply(rateRequestUuid, e);
                    }

                    @Override
                    public void onSuccess(int code, JSONObject response) {
                        try {
                            // The service rate is inverted: a rate of 4 becomes 0.25, a missing
                            // rate stays 1, and a rate of 0 gives Infinity by double division.
                            Transfer.Quote quote = new Transfer.Quote(
                                    JsonFields.getValue(response, "dealReferenceNumber", ""),
                                    JsonFields.getCurrency(response, "fromCurrency", customer.getCurrency()),
                                    JsonFields.getCurrency(response, "toCurrency", customer.getCurrency()),
                                    1 / JsonFields.getValue(response, "rate", 1d),
                                    JsonFields.getValue(response, "contraAmount", 0d),
                                    0L
                            );
                            callback.reply(rateRequestUuid, quote);
                        } catch (JSONException e) {
                            callback.reply(rateRequestUuid, e);
                        }
                    }
                }
        ).execute();
    }

    public final void requestTransferReceipt(Transfer transfer, String locale) {
        Beneficiary payee = transfer.getBeneficiary();
        // Besides the transfer itself, this reads the payee's limits for the address and name, the
        // quote's rate and the account's currency symbol, so the transfer needs its account,
        // beneficiary and quote set. The internal note is the transactionIdentifier stored by
        // requestTransfer.
        new GetTransferReceiptRequest(
                locale,
                getTransferType(transfer.getAccount(), transfer.getBeneficiary()),
                bank.getFullName(),
                transfer.getAccount().getNumber(),
                payee.getName(),
                payee.getNumber(),
                payee.getLimits().getAddress().getFullAddress(),
                payee.getLimits().getName(),
                NumberFormats.formatGroupedAmount(transfer.getQuote().getRate()),
                NumberFormats.formatGroupedAmount(transfer.getAmount()) + " " + CurrencyFormatter.getCurrencySymbol(context, transfer.getAccount().getCurrency()),
                transfer.getInternalNote(),
                new ResponseListener() {
                    @Override
                    public void onError(Exception e) {
                        callback.reply(RECEIPT_REQUEST, e);
                    }

                    @Override
                    public void onSuccess(int code, JSONObject response) {
                        try {
                            String base64Pdf = JsonFields.getValue(response, "transferPDF", "");
                            // The PDF is decoded and saved under the name transfer, and its file
                            // Uri string is wrapped in a Token. An IOException while saving is
                            // replied as the error.
                            PdfFiles.savePdf(context, "transfer", Base64.decode(base64Pdf, Base64.DEFAULT));
                            callback.reply(RECEIPT_REQUEST, new Token(PdfFiles.getPdfFileUri(context, "transfer").toString()));
                        } catch (JSONException | IOException e) {
                            callback.reply(RECEIPT_REQUEST, e);
                        }
                    }
                }
        ).execute();
    }

    public final void requestBillReceipt(Transfer transfer, String locale) {
        // The beneficiary must be a Bill or the cast throws; the nickname is preferred over the
        // name whenever it is non-empty.
        Bill bill = (Bill) transfer.getBeneficiary();
        new GetPaymentReceiptRequest(
                locale,
                "Light Current Account",
                StringUtils.isEmpty(bill.getNickname()) ? bill.getName() : bill.getNickname(),
                bill.getId(),
                String.valueOf(transfer.getAmount()),
                new ResponseListener() {
                    @Override
                    public void onError(Exception e) {
                        callback.reply(RECEIPT_REQUEST, e);
                    }

                    @Override
                    public void onSuccess(int code, JSONObject response) {
                        try {
                            String base64Pdf = JsonFields.getValue(response, "transferPDF", "");
                            PdfFiles.savePdf(context, "bill", Base64.decode(base64Pdf, Base64.DEFAULT));
                            // Unlike the transfer receipt, this Token holds the content Uri of the
                            // saved bill PDF.
                            callback.reply(RECEIPT_REQUEST, new Token(PdfFiles.getPdfContentUri(context, "bill")));
                        } catch (JSONException | IOException e) {
                            callback.reply(RECEIPT_REQUEST, e);
                        }
                    }
                }
        ).execute();
    }

    public void requestPayment(Beneficiary beneficiary, BankAccount account, double amount) {
        // The local variable named callback shadows the field, so the listener reaches the
        // presenter through TransferUseCase.this.callback.
        MakePaymentRequest callback = new MakePaymentRequest(
                new ResponseListener() {
                    @Override
                    public void onError(Exception e) {
                        TransferUseCase.this.callback.reply(PAYMENT_REQUEST, e);
                    }

                    @Override
                    public void onSuccess(int code, JSONObject response) {
                        try {
                            // On success the reply is a new Transfer with the same beneficiary,
                            // account and amount, carrying the url from the response.
                            Transfer transfer = new Transfer<>(beneficiary, account, amount);
                            transfer.url = JsonFields.getValue(response, "url", "");
                            TransferUseCase.this.callback.reply(PAYMENT_REQUEST, transfer);
                        } catch (JSONException e) {
                            // A parse failure is wrapped in a PaymentsManagerException before it
                            // is replied.
                            TransferUseCase.this.callback.reply(PAYMENT_REQUEST, new PaymentsManagerException(e));
                        }
                    }
                }
        );
        callback.setSourceAccount(beneficiary.getId());
        callback.setAmount(amount);
        callback.setDestinationAccount(beneficiary.getCurrency().getCurrencyCode());
        callback.execute();
    }

    public void requestTransfer(Transfer<B> transfer) {
        new TransferMoneyRequest(
                transfer.getAccount().getNumber(),
                transfer.getAccount().getCurrency().getCurrencyCode(),
                transfer.getAmount(),
                transfer.getAccount().getCurrency().getCurrencyCode(),
                transfer.getBeneficiary().getId(),
                transfer.getOptions().getPrimaryLabel(),
                transfer.getOptions().getTertiaryLabel(),
                // The payee holds the fees as fetchTransferFees builds them: the charge to the
                // customer as amount and the total tax as charge.
                transfer.getPayee().getAmount(),
                transfer.getPayee().getCharge(),
                transfer.getDescription(),
                transfer.getQuote().getQuoteId(),
                new ResponseListener() {
                    @Override
                    public void onError(Exception e) {
                        callback.reply(PAYMENT_REQUEST, e);
                    }

                    @Override
                    public void onSuccess(int code, JSONObject response) {
                        try {
                            // Stores the transactionIdentifier as the internal note on the same
                            // transfer object, which is then replied and later sent by
                            // requestTransferReceipt.
                            transfer.setInternalNote(JsonFields.getValue(response, "transactionIdentifier", ""));
                            callback.reply(PAYMENT_REQUEST, transfer);
                        } catch (JSONException e) {
                            callback.reply(PAYMENT_REQUEST, e);
                        }
                    }
                }
        ).execute();
    }

    public final void payBill(Beneficiary beneficiary, BankAccount account, double amount) {
        // Moi beneficiaries use MoiBillPaymentRequest, and any other beneficiary must be a Bill.
        // In both cases the response body is ignored and a new Transfer built from the inputs is
        // replied.
        if (beneficiary instanceof Moi) {
            new MoiBillPaymentRequest(account, (Moi) beneficiary, amount, new ResponseListener() {
                @Override
                public void onError(Exception e) {
                    callback.reply(PAYMENT_REQUEST, e);
                }
                @Override
                public void onSuccess(int code, JSONObject response) {
                    callback.reply(PAYMENT_REQUEST, new Transfer(beneficiary, account, amount));
                }
            }).execute();
        } else {
            new BillPaymentRequest(account, (Bill) beneficiary, amount, new ResponseListener() {
                @Override
                public void onError(Exception e) {
                    callback.reply(PAYMENT_REQUEST, e);
                }
                @Override
                public void onSuccess(int code, JSONObject response) {
                    callback.reply(PAYMENT_REQUEST, new Transfer(beneficiary, account, amount));
                }
            }).execute();
        }
    }

    public final void refundBill(Beneficiary beneficiary, BankAccount account, double amount) {
        // dispatchPayment calls this only when the account is a Moi, so the cast holds there. The
        // amount is not sent; it only goes into the replied Transfer.
        new RefundBillRequest((Moi) account, beneficiary, new ResponseListener() {
            @Override
            public void onError(Exception e) {
                callback.reply(PAYMENT_REQUEST, e);
            }
            @Override
            public void onSuccess(int code, JSONObject response) {
                callback.reply(PAYMENT_REQUEST, new Transfer(beneficiary, account, amount));
            }
        }).execute();
    }

    public final String getTransferType(BankAccount account, Beneficiary payee) {
        // Checks run in order: payee limits equal to the customer give WITHIN_FAB before the
        // same-account check can give DOMESTIC, and everything else is INTERNATIONAL. The result
        // goes into both the fees request and the transfer receipt request.
        if (payee.getLimits().equals(customer)) {
            return "WITHIN_FAB";
        }
        if (account.isSameAccount(payee)) {
            return "DOMESTIC";
        }
        return "INTERNATIONAL";
    }
}
