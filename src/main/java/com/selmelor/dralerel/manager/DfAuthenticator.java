/*
 * Runs the app's password login, card-based device registration, card-detail checks and OTP
 * verification, and turns asynchronous network callbacks into blocking results for
 * AuthenticatorImpl's presenter. Most flows bracket their work with stateLock.onFailed and
 * onLoaded, hand a request-sending lambda to presenter.runOperation under an operation id, and let
 * the request's listener answer that id with presenter.complete or presenter.reply. Exception
 * replies come back as ExecutionException causes, which the flow rethrows as typed exceptions.
 * Password login chains three requests through LoginCallback, StepUpCallback and
 * StartSessionCallback; the last stores the server's customer flags in public fields and
 * userPreferences and builds pendingSession before answering loginId. Those stored values feed
 * later steps: getNextScreen reads the Cyrizo and cashback flags, and fetchAuthCode reads the
 * client id and secret back from userPreferences.
 */
package com.selmelor.dralerel.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.app.DfApp;
import com.selmelor.dralerel.mfp.AuthCyrizoTokenGenerator;
import com.selmelor.dralerel.mfp.FraudCheckRequest;
import com.selmelor.dralerel.mfp.GetToggleFeaturePostRequest;
import com.selmelor.dralerel.mfp.StepUpRequest;
import com.selmelor.dralerel.mfp.emailchange.VerifyCardDetailsRequest;
import com.selmelor.dralerel.mfp.verifycredentials.DfVerifyCredentialsRequest;
import com.selmelor.dralerel.model.NotificationMessage;
import com.bridenix.isam.IsamInterceptor;
import com.bridenix.manager.AuthenticatorImpl;
import com.bridenix.manager.ManagerContracts;
import com.bridenix.manager.KeepAliveScheduler;
import com.bridenix.banking.AccountLockedNotificationRequest;
import com.bridenix.banking.DummyServiceForOtpRequest;
import com.bridenix.banking.ResponseListener;
import com.bridenix.banking.StartSessionRequest;
import com.bridenix.banking.VerifyLoginCredentialsRequest;
import com.bridenix.mfp.device.RegisterDeviceRequest;
import com.bridenix.uc.AccountLockedAsMaxOtpAttemptsExceededException;
import com.bridenix.uc.ExpiredOtp;
import com.bridenix.uc.IncorrectOtpAttemptException;
import com.bridenix.uc.InvalidOtp;
import com.bridenix.uc.MaxTrialOtp;
import com.cyrizo.commons.library.api.CustomerStatus;
import com.cyrizo.commons.library.api.idps.AnonymousIDP;
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback;
import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback;
import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.fab.idps.FabOpenIDConnectIDP;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.gson.JsonObject;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseCallback;
import com.morkim.tectonic.usecase.UseCase2;

import app.core.OnboardingPrefs;
import app.core2.ApiRequestTracker;
import app.core2.AppUtils;
import app.core2.SessionState;
import app.core2.ToggleState;
import app.di.AppRegistry;
import app.flow2.AppHost;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.flow2.LocaleUtils;
import app.context.ContactInfo;
import app.context.PaymentDetails;
import app.context.Reference;
import app.context.TextValue;
import app.json.JsonFields;
import app.payment2.PaymentConstants;
import app.model2.StringValue;
import app.usecase.DataCallback;
import app.usecase2.EmailChangeUseCase;
import app.login.CredentialStore;
import biometric.FailureHolder;
import session.PendingSession;
import strings.StringConcat;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.uc.AccountBlocked;
import lib.ibm.uc.AccountLocked;
import lib.ibm.uc.AlreadyRegisteredException;
import lib.ibm.uc.AuthenticatorException;
import lib.ibm.uc.BlockedCountryException;
import lib.ibm.uc.ChecksumMismatchException;
import lib.ibm.uc.DeniedException;
import lib.ibm.uc.GenericException;
import lib.ibm.uc.InvalidCredentials;
import lib.ibm.uc.OnHoldException;
import lib.ibm.uc.OneAccountPerDeviceException;
import lib.ibm.uc.PasswordExpired;
import lib.ibm.uc.ServiceUnAvailable;
import lib.ibm.uc.TwoDevicesLinkedException;
import lib.ibm.uc.ValidationException;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import com.bridenix.banking.ServerConfig;

public class DfAuthenticator extends AuthenticatorImpl<PaymentDetails> implements EmailChangeUseCase.EmailChangeAuthenticator<FlowState> {

    /**
     * Operation ids handed to presenter. A listener must answer the same id its caller passed to
     * runOperation, or the waiting flow never gets its result; cardVerifyId is awaited by
     * authenticate6 and loginId by the password authenticate.
     */
    public static final UUID cardVerifyId = InstanceIdStore.loadOrCreateUuid(1, AuthenticatorImpl.class);
    public static final UUID loginId = InstanceIdStore.loadOrCreateUuid(1, AuthenticatorImpl.class);
    /**
     * customerStatusId is awaited by getNextScreen and answered by checkCustomerStatus or
     * fetchAuthCode; dummyServiceId is awaited by showBlockedMessage and answered by
     * sendDummyOtpRequest.
     */
    public static final UUID customerStatusId = InstanceIdStore.loadOrCreateUuid(2, DfAuthenticator.class);
    public static final UUID dummyServiceId = InstanceIdStore.loadOrCreateUuid(3, DfAuthenticator.class);
    /**
     * Apart from authCode, which fetchAuthCode fills, these strings are overwritten by
     * StartSessionCallback on each start-session response. A field missing from the response is
     * set to the empty string rather than keeping its old value.
     */
    public String authCode = "", syntheticId = "", cyrizoClientId = "", cyrizoClientSecret = "", timestamp = "";
    /**
     * Filled from the start-session response. isSanctioned starts true and also defaults to true
     * when the response omits it, so only an explicit false blocks login; the other flags start
     * and default to false.
     */
    public Boolean isExistingCustomer = false, isLoginAllowed = false, isCashbackCustomer = false, isWhatsNewApplicable = false, isPrivacyPolicyApproved = false, hasSystemError = false, isCyrizoEnabled = false, isEfrFlowRequired = false, isSanctioned = true;
    /**
     * Replaced by a new instance on every login attempt that reaches StartSessionCallback or takes
     * the AppUtils.enabled bypass; authenticate returns whatever this field holds when its
     * operation ends.
     */
    public PendingSession pendingSession;
    public OnboardingPrefs userPreferences = OnboardingPrefs.getDefault();
    /**
     * Set only by the reCAPTCHA success listener and set back to null by a failed task or by
     * retryRecaptcha.
     */
    public String recaptchaToken = null;
    /**
     * Recomputed from the current locale on each sendAccountLockedNotification call, so the value
     * here reflects the most recent notification.
     */
    public boolean isEnglish = true;

    /**
     * Sends a dummy OTP request.
     */
    private void sendDummyOtpRequest() {
        // Answers dummyServiceId either way: a success completes the operation, and an error
        // becomes the exception that showBlockedMessage's runOperation observes.
        new DummyServiceForOtpRequest(new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                presenter.complete(dummyServiceId);
            }

            @Override
            public void onError(Exception error) {
                presenter.reply(dummyServiceId, error);
                error.getMessage();
            }
        }).execute();
    }

    /**
     * Checks the Cyrizo customer status and fetches an auth code when the customer is not opted in.
     */
    private void checkCustomerStatus() {
        DfApp.getCyrizoManager().checkCustomerIdStatus(syntheticId, new ObjectResultCallback<CustomerStatus>() {

            @Override
            public void onSuccess(CustomerStatus customerStatus) {
                // Statuses are compared through toString. Any status other than CONNECTED_OPTED_IN
                // leads to a new auth code, while an opted-in customer answers null, which
                // getNextScreen then returns.
                if (!customerStatus.toString().equals(CustomerStatus.CONNECTED_OPTED_IN.toString())) {
                    // An authenticated concierge is logged out first, so fetchAuthCode's later
                    // concierge.authenticate call does not run on top of an existing session; a
                    // failed logout answers null and skips the code fetch.
                    if (DfApp.getConcierge().isAuthenticated()) {
                        DfApp.concierge.logOut(new BasicResultCallback() {
                            @Override
                            public void onSuccess() {
                                fetchAuthCode();
                            }

                            @Override
                            public void onException(@NotNull CyrizoException e) {
                                presenter.reply(customerStatusId, null);
                            }
                        });
                    } else {
                        fetchAuthCode();
                    }
                } else {
                    presenter.reply(customerStatusId, null);
                }
            }

            @Override
            public void onException(@NotNull CyrizoException e) {
                // Every failure here answers null rather than an exception, so getNextScreen
                // returns null instead of throwing.
                presenter.reply(customerStatusId, null);
            }
        });
    }

    /**
     * A new token triggers the notification right away with that token. This success listener is
     * the only path from reCAPTCHA to sendAccountLockedNotification.
     */
    private void storeRecaptchaToken(String user, String eventId, String token) {
        this.recaptchaToken = token;
        sendAccountLockedNotification(token, user, eventId);
    }

    /**
     * The failure is dropped and no notification is sent, so a failed reCAPTCHA task leaves the
     * login event unreported.
     */
    private void clearRecaptchaToken(Exception e) {
        this.recaptchaToken = null;
    }

    /**
     * Sends a registration request to verify the card credentials
     */
    private void sendVerifyCredentials(final PaymentDetails newValue, final String authHash, final String countryCode,
                                       final String ipAddress, final String timestamp, final String origin) {
        // Answers GET_CODE_OP, which registerDevice awaits. The authHash argument is the encrypted
        // payload built by buildRegistrationPayload from the same timestamp, country code, IP
        // address and origin passed here.
        new DfVerifyCredentialsRequest(context, newValue, deviceId, authHash, countryCode, ipAddress,
                timestamp, origin, new ResponseListener() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    ContactInfo contact = new ContactInfo();
                    contact.sessionId = JsonFields.getValue(response, "sessionId", "");
                    contact.email = JsonFields.getValue(response, "email", "");
                    // The EFR flag is true only when the field is exactly "1"; a missing field
                    // defaults to "0", and any other value also counts as false.
                    contact.efrFlowRequired = "1".equals(JsonFields.getValue(response, "isEFRFlowRequired", "0"));
                    // A missing or empty sessionId is treated as a parse failure, so it goes
                    // through the same JSONException path as malformed JSON and surfaces in
                    // registerDevice as an AuthenticatorException.
                    if (contact.sessionId == null || contact.sessionId.equalsIgnoreCase("")) {
                        throw new JSONException("Session id is null");
                    }
                    // In FlowState.of(11) a successful response without the EFR flag is turned
                    // into AlreadyRegisteredException. With the flag set, or in any other state,
                    // the contact goes back to the caller.
                    if (state == FlowState.of(11) && !contact.efrFlowRequired) {
                        presenter.reply(GET_CODE_OP, new AlreadyRegisteredException());
                    } else {
                        presenter.reply(GET_CODE_OP, contact);
                    }
                } catch (JSONException e) {
                    presenter.reply(GET_CODE_OP, e);
                }
            }

            @Override
            public void onError(Exception error) {
                // Only the cause is checked, and a fresh exception of the same type is replied, so
                // registerDevice's cause checks see ChecksumMismatchException or
                // TwoDevicesLinkedException directly instead of the wrapper.
                if (error.getCause() instanceof ChecksumMismatchException) {
                    presenter.reply(GET_CODE_OP, new ChecksumMismatchException());
                } else if (error.getCause() instanceof TwoDevicesLinkedException) {
                    presenter.reply(GET_CODE_OP, new TwoDevicesLinkedException());
                } else {
                    presenter.reply(GET_CODE_OP, error);
                }
            }
        }).execute();
    }

    /**
     * Sends a verify card details request
     */
    private void sendVerifyCardDetails(final String userId, final StringValue password,
                                       final NotificationMessage notificationMessage) {
        // Answers cardVerifyId, which authenticate6 awaits and maps back to DeniedException,
        // OnHoldException or GenericException.
        new VerifyCardDetailsRequest(userId, password, notificationMessage, new ResponseListener() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // A successful HTTP response can still be a denial flagged by IsamInterceptor's
                // static state. The flag is cleared after use so the next request does not inherit
                // it.
                if (IsamInterceptor.accessDenied) {
                    presenter.reply(cardVerifyId, new DeniedException(IsamInterceptor.denyKey));
                    IsamInterceptor.resetDenyState();
                } else {
                    presenter.complete(cardVerifyId);
                }
            }

            @Override
            public void onError(Exception error) {
                // Each known cause is re-wrapped as a new exception of the same type around the
                // original error, so authenticate6 can rethrow it by type; other errors pass
                // through and become AuthenticatorException there.
                if (error.getCause() instanceof DeniedException) {
                    presenter.reply(cardVerifyId, new DeniedException(error));
                } else if (error.getCause() instanceof OnHoldException) {
                    presenter.reply(cardVerifyId, new OnHoldException(error));
                } else if (error.getCause() instanceof GenericException) {
                    presenter.reply(cardVerifyId, new GenericException(error));
                } else {
                    presenter.reply(cardVerifyId, error);
                }
            }
        }).execute();
    }

    /**
     * Sends the login credentials verification request
     */
    private void sendVerifyLoginCredentials(final TextValue username, final Reference password, final boolean[] otpRequired) {
        // LoginCallback starts the three-step login chain. otpRequired is shared by reference with
        // every callback in that chain, and StartSessionCallback copies its value into
        // pendingSession.
        new VerifyLoginCredentialsRequest(username.toString(), resolvePassword(password),
                new LoginCallback(this, otpRequired, username)).execute();
    }

    public final String resolvePassword(Reference password) {
        // A stored password (a blank reference) comes from tokenStore instead of the reference's own value.
        return password.isBlank() ? tokenStore.loadPassword() : password.getValue();
    }

    /**
     * Resets the onboarding flags and refreshes the feature toggles
     */
    private void resetSession() {
        // Runs the flow use case for FlowState.of(12). Success resets the onboarding preferences,
        // authenticates the concierge anonymously if needed and completes loginId; failure answers
        // loginId with UndoException.
        AppRegistry.getComponent().getUseCase().execute(FlowState.of(12), new UseCaseCallback<FlowState, Object>() {

            @Override
            public void onSuccess(FlowState newState, Object result) {
                userPreferences.setAccepted(true);
                userPreferences.setCompleted(true);
                userPreferences.setLocked(true);
                userPreferences.setToken("");
                userPreferences.setVisible(true);
                if (!DfApp.getConcierge().isAuthenticated()) {
                    DfApp.concierge.authenticate(new AnonymousIDP());
                }
                presenter.complete(loginId);
                // Feature toggles are refreshed after loginId is answered on both success and
                // failure, so the waiting caller is released before the toggle request starts.
                fetchFeatureToggles();
            }

            @Override
            public void onFailure(FlowState oldState) {
                presenter.reply(loginId, new UndoException());
                fetchFeatureToggles();
            }
        });
    }

    /**
     * Requests reCAPTCHA token
     */
    @Override
    public String requestRecaptcha(String user, String eventId) {
        // With no reCAPTCHA client nothing is requested, so no token is stored and no notification
        // follows from this call.
        if (DfApp.getRecaptchaClient() != null) {
            DfApp.recaptchaClient
                    .executeTask(RecaptchaAction.custom(eventId))
                    .addOnSuccessListener(token -> storeRecaptchaToken(user, eventId, token))
                    .addOnFailureListener(error -> clearRecaptchaToken(error));
        }
        // The task's listeners run when the task finishes, so this returns the field as it stands
        // now, not the token this call requested. After retryRecaptcha has cleared it, that is
        // null unless a listener has already run.
        return recaptchaToken;
    }

    /**
     * Re-tries getting the reCAPTCHA token
     */
    public final void retryRecaptcha(String user, String eventId) {
        // Clearing first means a failed task cannot leave an older token in place for later reads.
        this.recaptchaToken = null;
        requestRecaptcha(user, eventId);
    }

    /**
     * Maps a reCAPTCHA event id to the scenario name sent with the notification. For example,
     * "recaptcha_wrong_credentials_prelogin" gives "IncorrectLoginPassword", and an unknown id
     * gives "".
     */
    public final String mapRecaptchaAction(String action) {
        switch (action) {
            case "recaptcha_login_success":
                return "Login";
            case "recaptcha_wrong_credentials_prelogin":
                return "IncorrectLoginPassword";
            case "recaptcha_account_locked_prelogin":
                return "AccountLocked";
            case "recaptcha_second_device_reg":
                return "SecondDeviceRegistration";
            default:
                return "";
        }
    }

    /**
     * Send request for feature toggles
     */
    public final void fetchFeatureToggles() {
        try {
            // Runs in the background; no presenter operation waits on it, so callers continue
            // before the toggles are stored.
            new GetToggleFeaturePostRequest(new ResponseListener() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    // Every toggle defaults to enabled, so a response that omits a flag leaves
                    // that feature on.
                    boolean transaction_filter = true;
                    boolean card_activation = true;
                    boolean reset_pin = true;
                    boolean freeze_card = true;
                    boolean unfreeze_card = true;
                    boolean pay_facility = true;
                    boolean change_email = true;
                    boolean home_address = true;
                    boolean change_password = true;
                    boolean instant_cashback = true;
                    boolean epp = true;
                    boolean cyrizo = true;
                    boolean balance_transfer = true;
                    boolean quick_cash = true;
                    boolean device_delinking = true;
                    boolean submit_service_request = true;
                    boolean keyfact_statement_post_login = true;
                    boolean etb = true;
                    boolean kyc = true;
                    boolean sob = true;
                    boolean inapp_post_login = true;
                    boolean token_connect = true;
                    boolean tc_c2p = true;
                    boolean tc_spay = true;
                    boolean supp_slice_pay = true;

                    // A key that is missing or JSON null keeps the default. Otherwise optBoolean
                    // applies, which accepts a boolean or the strings "true" or "false" in any
                    // case and gives false for any other value. For example, {"EPP": false}
                    // disables only EPP.
                    if (!response.isNull("TransactionFilter")) {
                        transaction_filter = response.optBoolean("TransactionFilter");
                    }

                    if (!response.isNull("CardActivation")) {
                        card_activation = response.optBoolean("CardActivation");
                    }

                    if (!response.isNull("ResetPIN")) {
                        reset_pin = response.optBoolean("ResetPIN");
                    }

                    if (!response.isNull("FreezeCard")) {
                        freeze_card = response.optBoolean("FreezeCard");
                    }

                    if (!response.isNull("UnfreezeCard")) {
                        unfreeze_card = response.optBoolean("UnfreezeCard");
                    }

                    if (!response.isNull("PayFacility")) {
                        pay_facility = response.optBoolean("PayFacility");
                    }

                    if (!response.isNull("ChangeEmailAddress")) {
                        change_email = response.optBoolean("ChangeEmailAddress");
                    }

                    if (!response.isNull("HomeAddress")) {
                        home_address = response.optBoolean("HomeAddress");
                    }

                    if (!response.isNull("ChangePassword")) {
                        change_password = response.optBoolean("ChangePassword");
                    }

                    if (!response.isNull("InstantCashback")) {
                        instant_cashback = response.optBoolean("InstantCashback");
                    }

                    if (!response.isNull("EPP")) {
                        epp = response.optBoolean("EPP");
                    }

                    if (!response.isNull("Cyrizo")) {
                        cyrizo = response.optBoolean("Cyrizo");
                    }

                    if (!response.isNull("BalanceTransfer")) {
                        balance_transfer = response.optBoolean("BalanceTransfer");
                    }

                    if (!response.isNull("QuickCash")) {
                        quick_cash = response.optBoolean("QuickCash");
                    }

                    if (!response.isNull("DeviceDelinking")) {
                        device_delinking = response.optBoolean("DeviceDelinking");
                    }

                    if (!response.isNull("SubmitServiceRequest")) {
                        submit_service_request = response.optBoolean("SubmitServiceRequest");
                    }

                    if (!response.isNull("KeyFactStatementPostLogin")) {
                        keyfact_statement_post_login = response.optBoolean("KeyFactStatementPostLogin");
                    }

                    if (!response.isNull("ETB")) {
                        etb = response.optBoolean("ETB");
                    }

                    if (!response.isNull("KYC")) {
                        kyc = response.optBoolean("KYC");
                    }

                    if (!response.isNull("SOB")) {
                        sob = response.optBoolean("SOB");
                    }

                    if (!response.isNull("INAPP_POSTLGN")) {
                        inapp_post_login = response.optBoolean("INAPP_POSTLGN");
                    }

                    if (!response.isNull("TokenConnect")) {
                        token_connect = response.optBoolean("TokenConnect");
                    }

                    if (!response.isNull("TC_C2P")) {
                        tc_c2p = response.optBoolean("TC_C2P");
                    }

                    if (!response.isNull("TC_SPAY")) {
                        tc_spay = response.optBoolean("TC_SPAY");
                    }

                    if (!response.isNull("SuppSlicePay")) {
                        supp_slice_pay = response.optBoolean("SuppSlicePay");
                    }

                    // enableAllToggles runs before the individual setters, which then overwrite
                    // the flags named here. The server's SuppSlicePay value is stored through
                    // setCardReissue.
                    ToggleState.getInstance(context).enableAllToggles();

                    ToggleState.getInstance(context).setTransactionFilter(transaction_filter);
                    ToggleState.getInstance(context).setCardActivation(card_activation);
                    ToggleState.getInstance(context).setResetPIN(reset_pin);
                    ToggleState.getInstance(context).setFreezeCard(freeze_card);
                    ToggleState.getInstance(context).setUnfreezeCard(unfreeze_card);
                    ToggleState.getInstance(context).setPayFacility(pay_facility);
                    ToggleState.getInstance(context).setChangeEmailAddress(change_email);
                    ToggleState.getInstance(context).setHomeAddress(home_address);
                    ToggleState.getInstance(context).setChangePassword(change_password);
                    ToggleState.getInstance(context).setInstantCashback(instant_cashback);
                    ToggleState.getInstance(context).setEpp(epp);
                    ToggleState.getInstance(context).setCyrizo(cyrizo);
                    ToggleState.getInstance(context).setBalanceTransfer(balance_transfer);
                    ToggleState.getInstance(context).setQuickCash(quick_cash);
                    ToggleState.getInstance(context).setDeviceDelinking(device_delinking);
                    ToggleState.getInstance(context).setSubmitServiceRequest(submit_service_request);
                    ToggleState.getInstance(context).setKeyFactStatementPostLogin(keyfact_statement_post_login);
                    ToggleState.getInstance(context).setEtb(etb);
                    ToggleState.getInstance(context).setKyc(kyc);
                    ToggleState.getInstance(context).setSob(sob);
                    ToggleState.getInstance(context).setInAppPostLogin(inapp_post_login);
                    ToggleState.getInstance(context).setTokenConnect(token_connect);
                    ToggleState.getInstance(context).setTransferC2P(tc_c2p);
                    ToggleState.getInstance(context).setTransferSpay(tc_spay);
                    ToggleState.getInstance(context).setCardReissue(supp_slice_pay);
                }

                @Override
                public void onError(Exception error) {
                    // A failed request writes nothing, so ToggleState keeps its values from the
                    // previous successful fetch or the bypass path.
                    error.getMessage();
                }
            }).execute();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void showBlockedMessage() throws InterruptedException, ExecutionException, UndoException {
        // Runs the dummy OTP request under dummyServiceId and blocks until sendDummyOtpRequest's
        // listener answers that id.
        stateLock.onFailed(state);
        try {
            presenter.runOperation(this, dummyServiceId, this::sendDummyOtpRequest);
        } catch (InterruptedException e) {
            // Interruption and request failures are answered on dummyServiceId and not rethrown,
            // so this method returns normally after them; only UndoException from runOperation can
            // leave it.
            presenter.reply(dummyServiceId, e);
            e.getMessage();
        } catch (ExecutionException e) {
            presenter.reply(dummyServiceId, e);
            e.getMessage();
        } finally {
            stateLock.onLoaded(state);
        }
    }

    /**
     * Builds the encrypted registration payload with a masked card number
     */
    public final String buildRegistrationPayload(String cardNumber, String countryCode, String ipAddress,
                                                 String timestamp, String origin) {
        // Keeps the first six and last four characters and replaces the middle with six zeros. For
        // example, "1234567890123456" becomes "123456" + "000000" + "3456". An input shorter than
        // six characters throws StringIndexOutOfBoundsException.
        String maskedInput = StringConcat.concat(cardNumber.substring(0, 6), "000000",
                cardNumber.substring(cardNumber.length() - 4));
        JsonObject deviceInfo = new JsonObject();
        deviceInfo.addProperty("devID", deviceId);
        deviceInfo.addProperty("cardNum", maskedInput);
        deviceInfo.addProperty("countrycode", countryCode);
        deviceInfo.addProperty("ipaddress", ipAddress);
        deviceInfo.addProperty("timestamp", timestamp);
        deviceInfo.addProperty("origin", origin);

        // The JSON with device id, masked card, country code, IP address, timestamp and origin is
        // encrypted as a whole, and registerDevice sends the result to the server as authHash.
        String encryptedCardInfo = AppUtils.encryptPayload(context, deviceInfo.toString());
        return encryptedCardInfo;
    }

    /**
     * The reCAPTCHA decision is driven by ToggleState's getSmsAlerts value; when it is false,
     * callers send the notification with a null token instead.
     */
    public boolean shouldShowRecaptcha() {
        return ToggleState.getInstance(context).getSmsAlerts();
    }

    @Override
    public String getNextScreen() throws UndoException, InterruptedException {
        // AppUtils.enabled skips all customer-status work; authenticate uses the same flag to
        // skip the network login.
        if (AppUtils.enabled) {
            return "";
        }
        // The customer-status check runs only for customers whom StartSessionCallback marked as
        // Cyrizo-enabled or cashback; otherwise the current authCode field is returned unchanged.
        if (isCyrizoEnabled || isCashbackCustomer) {
            stateLock.onFailed(state);
            try {
                // The reply to customerStatusId becomes the result: the new auth code from
                // fetchAuthCode, or null for an opted-in customer or any failure along the way.
                return (String) presenter.runOperation(this, customerStatusId, this::checkCustomerStatus);
            } catch (ExecutionException e) {
                presenter.reply(customerStatusId, null);
                e.getMessage();
            } finally {
                stateLock.onLoaded(state);
            }
        }
        return authCode;
    }

    @Override
    public ContactInfo registerDevice(final PaymentDetails newValue) throws AuthenticatorException, InterruptedException, UndoException, TwoDevicesLinkedException, ChecksumMismatchException, AlreadyRegisteredException {
        stateLock.onFailed(state);

        final ContactInfo contact;
        try {
            AppRegistry.getComponent().version();
            final String timestamp = AppUtils.currentTimestamp();
            // Country code and IP address are read from SessionState's getLastName and
            // getMiddleName; StepUpCallback reads the same two values for login.
            String countryCode = SessionState.getInstance().getLastName();
            String ipAddress = SessionState.getInstance().getMiddleName();

            // Spaces are removed before masking, so "1234 5678 9012 3456" is treated as
            // "1234567890123456".
            String cardInfo = newValue.getReference().replaceAll(" ", "");
            // One timestamp, country code, IP address and the origin "REG" go into both the
            // encrypted payload and the request, so the two carry the same values.
            String authHash = buildRegistrationPayload(cardInfo, countryCode, ipAddress,
                    timestamp, "REG");
            contact = (ContactInfo) presenter.runOperation(this, GET_CODE_OP, () -> sendVerifyCredentials(newValue, authHash,
                    countryCode, ipAddress, timestamp, "REG"));

        } catch (ExecutionException e) {
            // Failures come back as the cause of ExecutionException. The three known types are
            // rethrown as new instances, and everything else, including the JSONException for a
            // missing session id, becomes AuthenticatorException.
            if (e.getCause() instanceof ChecksumMismatchException) {
                throw new ChecksumMismatchException();
            } else if (e.getCause() instanceof TwoDevicesLinkedException) {
                throw new TwoDevicesLinkedException();
            } else if (e.getCause() instanceof AlreadyRegisteredException) {
                throw new AlreadyRegisteredException();
            } else {
                throw new AuthenticatorException(e.getCause());
            }
        } finally {
            stateLock.onLoaded(state);
        }
        return contact;
    }

    /**
     * Accepts every input; no validation runs before registerDevice.
     */
    @Override
    public void validateDevice(final PaymentDetails input) throws ValidationException {
    }

    /**
     * Registers the device id, device token and current notification permission with the server.
     * The response and any error are ignored, so login success never depends on this call.
     */
    public final void sendRegisterDeviceRequest() {
        boolean notificationsAllowed = SessionState.getInstance().hasNotificationPermission(context);
        new RegisterDeviceRequest(deviceId, SessionState.getInstance().getDeviceToken(), notificationsAllowed,
                new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                response.toString();
            }

            @Override
            public void onError(Exception error) {
                error.getMessage();
            }
        }).execute();
    }

    @Override
    public void authenticate(String userId, String password) throws InterruptedException, AuthenticatorException, InvalidOtp, ExpiredOtp, MaxTrialOtp, UndoException, IncorrectOtpAttemptException, AccountLockedAsMaxOtpAttemptsExceededException {
        // Verifies an OTP for the pending ISAM step. The request is enqueued and then awaited
        // under VERIFY_OTP_OP, with the Retrofit callback answering that id.
        stateLock.onFailed(state);

        // The call sends IsamInterceptor's current stateId and hint and the operation name
        // recorded in ApiRequestTracker, so they must already be set by the earlier step that
        // issued the OTP.
        this.authApis.verifyOtp(IsamInterceptor.stateId, ApiRequestTracker.getInstance().getOperationName(), userId, password, IsamInterceptor.hint, "verify").enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                // A failed verification triggers a fraud-check request only when the tracked
                // operation is "login" or "mobileNumberChange"; its outcome is ignored and does
                // not change the reply below.
                if (!response.isSuccessful() && ("login".equals(ApiRequestTracker.getInstance().getOperationName()) || "mobileNumberChange".equals(ApiRequestTracker.getInstance().getOperationName()))) {
                    new FraudCheckRequest(new ResponseListener() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                        }

                        @Override
                        public void onError(Exception error) {
                        }
                    }).execute();
                }

                // Status codes map to exceptions: 470 and 484 give InvalidOtp, 481 ExpiredOtp, 482
                // MaxTrialOtp, 485 IncorrectOtpAttemptException and 486
                // AccountLockedAsMaxOtpAttemptsExceededException. Any other failure becomes
                // AuthenticatorException carrying the HTTP message.
                if (response.isSuccessful()) {
                    presenter.complete(VERIFY_OTP_OP);
                } else if (response.code() == 470) {
                    presenter.reply(VERIFY_OTP_OP, new InvalidOtp());
                } else if (response.code() == 481) {
                    presenter.reply(VERIFY_OTP_OP, new ExpiredOtp());
                } else if (response.code() == 484) {
                    presenter.reply(VERIFY_OTP_OP, new InvalidOtp());
                } else if (response.code() == 482) {
                    presenter.reply(VERIFY_OTP_OP, new MaxTrialOtp());
                } else if (response.code() == 485) {
                    presenter.reply(VERIFY_OTP_OP, new IncorrectOtpAttemptException());
                } else if (response.code() == 486) {
                    presenter.reply(VERIFY_OTP_OP, new AccountLockedAsMaxOtpAttemptsExceededException());
                } else {
                    presenter.reply(VERIFY_OTP_OP, new AuthenticatorException(response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                // A transport failure such as no network never reaches onResponse and is reported
                // as AuthenticatorException wrapping the throwable.
                presenter.reply(VERIFY_OTP_OP, new AuthenticatorException(t));
            }
        });
        try {
            presenter.awaitOperation(this, VERIFY_OTP_OP);
        } catch (ExecutionException e) {
            // The reply exception is rethrown as is, so callers receive the same instance created
            // in the callback; unknown causes are wrapped in AuthenticatorException.
            if (e.getCause() instanceof InvalidOtp) {
                throw (InvalidOtp) e.getCause();
            } else if (e.getCause() instanceof ExpiredOtp) {
                throw (ExpiredOtp) e.getCause();
            } else if (e.getCause() instanceof MaxTrialOtp) {
                throw (MaxTrialOtp) e.getCause();
            } else if (e.getCause() instanceof AuthenticatorException) {
                throw (AuthenticatorException) e.getCause();
            } else if (e.getCause() instanceof IncorrectOtpAttemptException) {
                throw (IncorrectOtpAttemptException) e.getCause();
            } else if (e.getCause() instanceof AccountLockedAsMaxOtpAttemptsExceededException) {
                throw (AccountLockedAsMaxOtpAttemptsExceededException) e.getCause();
            } else {
                throw new AuthenticatorException(e.getCause());
            }
        } finally {
            stateLock.onLoaded(state);
        }
    }

    public final void fetchAuthCode() {
        // This replaces the authApis instance that authenticate also uses, so later OTP
        // verification goes through the service created here.
        this.authApis = ServiceFactory.createService(AuthenticatorImpl.AuthAPIs.class);
        // The email and phone preferences hold the Cyrizo client id and secret that
        // StartSessionCallback stored, so this only works after a start-session response has
        // filled them.
        this.authApis.getCode(ServerConfig.url("https://login.example:4445"), "code", "openid", userPreferences.getEmail(), "2abcxyz").enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                try {
                    // The auth code is read from the query of the final request URL
                    String code = response.raw().request().url().toString().split("code=")[1];
                    // For a final URL ending in "?code=abc123&state=x", split gives
                    // "abc123&state=x" and substringBefore gives "abc123". A URL without "code="
                    // throws an index exception, which the catch below answers with null.
                    authCode = StringUtils.substringBefore(code, "&");

                    new AuthCyrizoTokenGenerator(authCode, userPreferences.getEmail(), userPreferences.getPhone(), new ResponseListener() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            try {
                                // A response without id_token throws JSONException and answers
                                // null, so the concierge is not authenticated and getNextScreen
                                // returns null.
                                String jwt = response.getString("id_token");
                                DfApp.getConcierge().authenticate(new FabOpenIDConnectIDP(jwt), syntheticId);

                                // The auth code is answered only after the concierge has been
                                // authenticated with the ID token and syntheticId.
                                presenter.reply(customerStatusId, authCode);
                            } catch (JSONException ex) {
                                presenter.reply(customerStatusId, null);
                            }
                        }

                        @Override
                        public void onError(Exception error) {
                            presenter.reply(customerStatusId, null);
                        }
                    }).execute();
                } catch (Exception e) {
                    presenter.reply(customerStatusId, null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                presenter.reply(customerStatusId, null);
            }
        });
    }

    public final void sendAccountLockedNotification(String token, String userId, String eventId) {
        // Only an "en" locale counts as English; every other language sends the non-English
        // variant.
        isEnglish = "en".equals(LocaleUtils.getLanguage(context));
        String scenario = mapRecaptchaAction(eventId);
        // The token is null whenever the caller skipped reCAPTCHA. The scenario comes from
        // mapRecaptchaAction, so an unknown event id sends an empty scenario.
        String eventText = buildNotificationPayload(token, isEnglish, userId, eventId, scenario);
        // Failures while building or executing the request are caught here, and the response
        // listener ignores both outcomes, so a notification never affects the login result.
        try {
            new AccountLockedNotificationRequest(token, eventText, isEnglish, userId,
                    eventId, scenario, new ResponseListener() {

                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                }

                @Override
                public void onError(Exception error) {
                }
            }).execute();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public PendingSession authenticate(TextValue username, Reference password) throws InterruptedException, InvalidCredentials, AccountLocked, PasswordExpired, UndoException, AuthenticatorException, AccountBlocked, OneAccountPerDeviceException, ChecksumMismatchException, ServiceUnAvailable, DeniedException, BlockedCountryException {

        // A one-element array lets the nested callbacks write the OTP flag, since a local boolean
        // captured by them could not be reassigned.
        final boolean[] otpRequired = new boolean[1];
        otpRequired[0] = false;

        ((AppHost) context).setProcessing(true);

        // With AppUtils.enabled set, no request is made: preferences are set directly, and a
        // pending session without OTP or EFR is returned.
        if (AppUtils.enabled) {
            userPreferences.setAccepted(true);
            userPreferences.setCompleted(true);
            userPreferences.setLocked(false);
            userPreferences.setToken("");
            userPreferences.setVisible(true);

            // After enableAllToggles, every feature set below is turned off. setCardReissue is not
            // called, so card reissue keeps the value enableAllToggles gives it.
            ToggleState.getInstance(context).enableAllToggles();

            ToggleState.getInstance(context).setTransactionFilter(false);
            ToggleState.getInstance(context).setCardActivation(false);
            ToggleState.getInstance(context).setResetPIN(false);
            ToggleState.getInstance(context).setFreezeCard(false);
            ToggleState.getInstance(context).setUnfreezeCard(false);
            ToggleState.getInstance(context).setPayFacility(false);
            ToggleState.getInstance(context).setChangeEmailAddress(false);
            ToggleState.getInstance(context).setHomeAddress(false);
            ToggleState.getInstance(context).setChangePassword(false);
            ToggleState.getInstance(context).setInstantCashback(false);
            ToggleState.getInstance(context).setEpp(false);
            ToggleState.getInstance(context).setCyrizo(false);
            ToggleState.getInstance(context).setBalanceTransfer(false);
            ToggleState.getInstance(context).setQuickCash(false);
            ToggleState.getInstance(context).setDeviceDelinking(false);
            ToggleState.getInstance(context).setSubmitServiceRequest(false);
            ToggleState.getInstance(context).setKeyFactStatementPostLogin(false);
            ToggleState.getInstance(context).setEtb(false);
            ToggleState.getInstance(context).setKyc(false);
            ToggleState.getInstance(context).setSob(false);
            ToggleState.getInstance(context).setInAppPostLogin(false);
            ToggleState.getInstance(context).setTokenConnect(false);
            ToggleState.getInstance(context).setTransferC2P(false);
            ToggleState.getInstance(context).setTransferSpay(false);

            pendingSession = new PendingSession();
            pendingSession.setOtpRequired(false);
            pendingSession.setEfrFlowRequired(false);
        } else {
            stateLock.onFailed(state);

            try {
                listener.showProgress();
                ApiRequestTracker.getInstance().setOperationType(15);
                SessionState.getInstance().reset();
                // runOperation blocks until the login chain answers loginId, either through
                // StartSessionCallback's complete or through an error reply from any step in the
                // chain.
                presenter.runOperation(this, loginId, () -> sendVerifyLoginCredentials(username, password, otpRequired));
            } catch (ExecutionException e) {
                FailureHolder failureHolder = new FailureHolder();
                failureHolder.failure = e;
                // The cause is rethrown if it matches one of the listed types, checked in the
                // order given. Anything left, such as a JSONException from the start-session
                // parse, becomes AuthenticatorException.
                failureHolder.rethrowIfCause(InvalidCredentials.class).rethrowIfCause(AccountLocked.class).rethrowIfCause(PasswordExpired.class).rethrowIfCause(AccountBlocked.class).rethrowIfCause(OneAccountPerDeviceException.class).rethrowIfCause(ChecksumMismatchException.class).rethrowIfCause(AuthenticatorException.class).rethrowIfCause(ServiceUnAvailable.class).rethrowIfCause(DeniedException.class).rethrowIfCause(BlockedCountryException.class);
                throw new AuthenticatorException(e.getCause());
            } finally {
                stateLock.onLoaded(state);
            }
        }

        // StartSessionCallback assigns pendingSession before it completes loginId, so after a
        // normal return this is the session built from the latest response.
        return pendingSession;
    }

    /**
     * First step of the password login. A successful credential check moves on to the step-up
     * request; a failure answers loginId and reports the event.
     */
    public class LoginCallback implements ResponseListener {
        private final DfAuthenticator authenticator;
        private final boolean[] otpRequired;
        private final TextValue username;

        public LoginCallback(DfAuthenticator authenticator, boolean[] otpRequired, TextValue username) {
            this.authenticator = authenticator;
            this.otpRequired = otpRequired;
            this.username = username;
        }

        @Override
        public void onSuccess(int statusCode, JSONObject response) {
            // The response body is not read; any success moves on to the step-up request.
            new StepUpRequest(new StepUpCallback(this)).execute();
        }

        @Override
        public void onError(Exception error) {
            // The OTP flag is cleared and loginId answered before the reCAPTCHA work, so the
            // waiting authenticate call is released regardless of how the report goes.
            otpRequired[0] = false;
            authenticator.presenter.reply(loginId, error);
            // Only AccountLocked and InvalidCredentials are reported. Depending on
            // shouldShowRecaptcha, the event either goes through a fresh reCAPTCHA token or is
            // sent straight away with a null token.
            if (error instanceof AccountLocked) {
                if (authenticator.shouldShowRecaptcha()) {
                    authenticator.retryRecaptcha(username.toString(), "recaptcha_account_locked_prelogin");
                } else {
                    authenticator.sendAccountLockedNotification(null, username.toString(), "recaptcha_account_locked_prelogin");
                }
            } else if (error instanceof InvalidCredentials) {
                if (authenticator.shouldShowRecaptcha()) {
                    authenticator.retryRecaptcha(username.toString(), "recaptcha_wrong_credentials_prelogin");
                } else {
                    authenticator.sendAccountLockedNotification(null, username.toString(), "recaptcha_wrong_credentials_prelogin");
                }
            }
        }
    }

    /**
     * Second step of the login: after step-up succeeds, it starts the OTP session with device
     * information built for the "LOGIN" origin.
     */
    public class StepUpCallback implements ResponseListener {
        private final LoginCallback loginCallback;

        public StepUpCallback(LoginCallback loginCallback) {
            this.loginCallback = loginCallback;
        }

        @Override
        public void onSuccess(int statusCode, JSONObject response) {
            // The timestamp, country code and IP address read here are passed both inside the
            // device info and as separate request arguments, so the two stay consistent.
            String appVersion = AppRegistry.getComponent().version();
            String currentTimestamp = AppUtils.currentTimestamp();
            String countryCode = SessionState.getInstance().getLastName();
            String ipAddress = SessionState.getInstance().getMiddleName();

            String deviceInfo = loginCallback.authenticator.buildDeviceInfo(appVersion, countryCode, ipAddress,
                    currentTimestamp, "LOGIN");
            new StartSessionRequest(loginCallback.authenticator.context, deviceInfo, "OTP",
                    loginCallback.authenticator.deviceId, countryCode,
                    ipAddress, currentTimestamp, "LOGIN", AuthenticatorException.class,
                    new StartSessionCallback(this)).execute();
        }

        @Override
        public void onError(Exception error) {
            loginCallback.otpRequired[0] = false;
            // listener.showProgress is called on each failure path of the chain before loginId is
            // answered.
            loginCallback.authenticator.listener.showProgress();
            // A DeniedException cause is re-wrapped so authenticate's rethrowIfCause check for
            // DeniedException matches it; other errors pass through unchanged.
            if (error.getCause() instanceof DeniedException) {
                loginCallback.authenticator.presenter.reply(loginId, new DeniedException(error));
            } else {
                loginCallback.authenticator.presenter.reply(loginId, error);
            }
        }
    }

    /**
     * Last step of the login. It copies the server's customer flags into the authenticator and
     * userPreferences, builds pendingSession, and then decides the login outcome.
     */
    public class StartSessionCallback implements ResponseListener {
        private final StepUpCallback stepUpCallback;

        public StartSessionCallback(StepUpCallback stepUpCallback) {
            this.stepUpCallback = stepUpCallback;
        }

        @Override
        public void onSuccess(int statusCode, JSONObject response) {
            try {
                DfAuthenticator authenticator = stepUpCallback.loginCallback.authenticator;
                // Missing boolean fields default to false, so a response without isLoginAllowed
                // ends in AccountBlocked below.
                authenticator.isLoginAllowed = JsonFields.getValue(response, "isLoginAllowed", false);
                authenticator.isExistingCustomer = JsonFields.getValue(response, "isExistingCustomer", false);
                authenticator.isCashbackCustomer = JsonFields.getValue(response, "isCashbackCustomer", false);
                authenticator.isWhatsNewApplicable = JsonFields.getValue(response, "whatsNewApplicable", false);
                authenticator.syntheticId = JsonFields.getValue(response, "syntheticID", "");
                authenticator.isPrivacyPolicyApproved = JsonFields.getValue(response, "isPrivacyPolicyApproved", false);
                authenticator.cyrizoClientId = JsonFields.getValue(response, "cyrizoClientID", "");
                authenticator.cyrizoClientSecret = JsonFields.getValue(response, "cyrizoClientSecret", "");
                authenticator.hasSystemError = JsonFields.getValue(response, "systemError", false);
                authenticator.isCyrizoEnabled = JsonFields.getValue(response, "isCyrizoEnabled", false);
                stepUpCallback.loginCallback.otpRequired[0] = JsonFields.getValue(response, "isOTPRequired", false);
                authenticator.isEfrFlowRequired = JsonFields.getValue(response, "isEFRFlowRequired", false);
                authenticator.isSanctioned = JsonFields.getValue(response, "isSanctioned", true);
                authenticator.timestamp = JsonFields.getValue(response, "timestamp", "");
                // The preferences take their values from the fields just read: accepted from
                // existing customer, completed from cashback, token from syntheticId, enabled from
                // what's new, visible from privacy approval, email and phone from the Cyrizo
                // client id and secret, and locked from Cyrizo enabled.
                authenticator.userPreferences.setAccepted(authenticator.isExistingCustomer);
                authenticator.userPreferences.setCompleted(authenticator.isCashbackCustomer);
                authenticator.userPreferences.setToken(authenticator.syntheticId);
                authenticator.userPreferences.setEnabled(authenticator.isWhatsNewApplicable);
                authenticator.userPreferences.setVisible(authenticator.isPrivacyPolicyApproved);
                authenticator.userPreferences.setEmail(authenticator.cyrizoClientId);
                authenticator.userPreferences.setPhone(authenticator.cyrizoClientSecret);
                authenticator.userPreferences.setLocked(authenticator.isCyrizoEnabled);
                // pendingSession is built before any branch answers loginId, so authenticate can
                // return it once runOperation comes back.
                authenticator.pendingSession = new PendingSession();
                authenticator.pendingSession.setOtpRequired(stepUpCallback.loginCallback.otpRequired[0]);
                authenticator.pendingSession.setEfrFlowRequired(authenticator.isEfrFlowRequired);
                // Checks run in order: not sanctioned, then system error, then login allowed. For
                // example, a sanctioned response with no system error, login allowed and EFR
                // required completes without fetching toggles or registering the device.
                if (!authenticator.isSanctioned) {
                    authenticator.listener.showProgress();
                    // Clearing the flag here comes after pendingSession has taken its value, and
                    // the exception reply makes authenticate throw instead of returning that
                    // session.
                    stepUpCallback.loginCallback.otpRequired[0] = false;
                    authenticator.presenter.reply(loginId, new BlockedCountryException());
                } else if (authenticator.hasSystemError) {
                    authenticator.listener.showProgress();
                    stepUpCallback.loginCallback.otpRequired[0] = false;
                    authenticator.presenter.reply(loginId, new ServiceUnAvailable());
                } else if (authenticator.isLoginAllowed) {
                    // Only logins without the EFR flow fetch feature toggles and, unless the
                    // AppUtils.enabled flag is set, register the device for notifications.
                    if (!authenticator.isEfrFlowRequired) {
                        authenticator.presenter.complete(loginId);
                        authenticator.fetchFeatureToggles();
                        if (!AppUtils.enabled) {
                            authenticator.sendRegisterDeviceRequest();
                        }
                    } else {
                        authenticator.presenter.complete(loginId);
                    }
                } else {
                    authenticator.listener.showProgress();
                    stepUpCallback.loginCallback.otpRequired[0] = false;
                    authenticator.presenter.reply(loginId, new AccountBlocked());
                }
                // The payment source is reset after every outcome above, including the blocked and
                // unavailable branches.
                PaymentConstants.setCurrentPaymentSource("none");

                // A login-success event is reported even when a branch above answered loginId with
                // an error, using a reCAPTCHA token if the toggle asks for one.
                if (authenticator.shouldShowRecaptcha()) {
                    authenticator.retryRecaptcha(stepUpCallback.loginCallback.username.toString(), "recaptcha_login_success");
                }
                else {
                    authenticator.sendAccountLockedNotification(null, stepUpCallback.loginCallback.username.toString(), "recaptcha_login_success");
                }
            } catch (JSONException e) {
                e.getMessage();
                stepUpCallback.loginCallback.otpRequired[0] = false;
                stepUpCallback.loginCallback.authenticator.presenter.reply(loginId, e);
            }
        }

        @Override
        public void onError(Exception error) {
            stepUpCallback.loginCallback.authenticator.listener.showProgress();
            // Every branch clears the OTP flag. The two known causes are re-created so
            // authenticate can match them by type.
            if (error.getCause() instanceof OneAccountPerDeviceException) {
                stepUpCallback.loginCallback.otpRequired[0] = false;
                stepUpCallback.loginCallback.authenticator.presenter.reply(loginId, new OneAccountPerDeviceException(error));
            } else if (error.getCause() instanceof ChecksumMismatchException) {
                stepUpCallback.loginCallback.otpRequired[0] = false;
                stepUpCallback.loginCallback.authenticator.presenter.reply(loginId, new ChecksumMismatchException());
            } else {
                stepUpCallback.loginCallback.otpRequired[0] = false;
                stepUpCallback.loginCallback.authenticator.presenter.reply(loginId, error);
            }
        }
    }

    /**
     * Verifies card details under cardVerifyId and rethrows the typed causes that
     * sendVerifyCardDetails replied; any other cause becomes AuthenticatorException.
     */
    @Override
    public void authenticate6(String userId, StringValue password, NotificationMessage notificationMessage) throws AuthenticatorException, InterruptedException, UndoException, DeniedException, OnHoldException, GenericException {
        stateLock.onFailed(state);
        try {
            presenter.runOperation(this, cardVerifyId, () -> sendVerifyCardDetails(userId, password, notificationMessage));
        } catch (ExecutionException e) {
            if (e.getCause() instanceof DeniedException) {
                throw (DeniedException) e.getCause();
            } else if (e.getCause() instanceof OnHoldException) {
                throw (OnHoldException) e.getCause();
            } else if (e.getCause() instanceof GenericException) {
                throw (GenericException) e.getCause();
            } else {
                throw new AuthenticatorException(e.getCause());
            }
        } finally {
            stateLock.onLoaded(state);
        }
    }

    /**
     * Both constructors only forward to AuthenticatorImpl, so every field here starts with its
     * declared initial value.
     */
    public DfAuthenticator(final Context context, final AuthenticatorImpl.AuthenticatorDependency dependency) {
        super(context, dependency);
    }

    public DfAuthenticator(Context context, AuthenticatorImpl.AuthenticatorDependency dependency, UseCase2<FlowState> useCase2, Retrofit retrofit, ManagerContracts.ManagerView managerView, KeepAliveScheduler keepAliveScheduler, DataCallback<FlowState> flowStateGetResultDataCallback, CredentialStore credentialStore) {
        super(context, dependency, useCase2, retrofit, managerView, keepAliveScheduler, flowStateGetResultDataCallback, credentialStore);
    }
}
