/*
 * Supplies the update flow with network-backed answers for maintenance downtime, the app update
 * type, the country code with source IP, and a decrypted key, plus a sanction check that signs and
 * sends the stored country code and IP. Each public method hands a private request method to
 * updateCallback.runOperation under a tag. That request's listener answers through
 * updateCallback.reply with the same tag on success, parse failure and network error alike.
 * Results are also kept in the public fields and in SessionState, so checkVersion has to have
 * stored a country code and IP before setPassword reads them back.
 */
package app.update.di;

import android.content.Context;

import com.selmelor.dralerel.mfp.DowntimeRequest;
import com.selmelor.dralerel.mfp.FetchAwsKeyApiRequest;
import com.selmelor.dralerel.mfp.FetchCountryCodeRequest;
import com.selmelor.dralerel.mfp.SanctionedCountryStatusRequest;
import com.selmelor.dralerel.mfp.appupdate.CheckAppUpdateRequest;
import com.bridenix.banking.ResponseListener;
import com.bridenix.uc.SyntaxException;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.gson.JsonObject;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.uc.BlockedCountryException;
import lib.ibm.uc.RegistrationUseCase;
import lib.ibm.uc.SanctionedCountryGenericException;
import lib.ibm.uc.UpdateApp;

import org.json.JSONException;
import org.json.JSONObject;

import app.update2.AppUpdateHolder;
import app.update3.AppUpdateHandler;
import app.core.AesDecryptor;
import flow.DeviceInfo;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.json.JsonFields;
import app.context.ContactPreferences;
import app.usecase2.OnBoardingUseCase;
import app.core2.AppUtils;
import app.core2.SessionState;
import app.usecase.DataCallback;

public class AppUpdater extends AppUpdateHandler implements OnBoardingUseCase.OnBoardingUpdateManager<FlowState>, RegistrationUseCase.PasswordSetter<FlowState> {

    /**
     * Static, so every AppUpdater runs the sanction operation under the same tag, and
     * requestSanctionedStatus replies or completes with it.
     */
    public static final UUID requestTag = InstanceIdStore.loadOrCreateUuid(1, AppUpdater.class);
    /**
     * These start empty and are overwritten only when a response carries the value. On a failed or
     * partial response the request methods reply with whatever these already hold, so a value from
     * an earlier call is reused.
     */
    public String countryCode = "", awsKey = "", sourceIp = "";
    /**
     * Set from the isSanctioned field of the last sanction response, and true when that field is
     * absent because of the Boolean.TRUE default.
     */
    public boolean sanctioned;

    public AppUpdater(Context context, AppUpdateHolder locationHelper, DataCallback<FlowState> status) {
        super(context, locationHelper, status);
    }

    /**
     * Stores two things: the flow state that setPassword later passes to resultListener, and the
     * presenter that every request in this class runs through and replies to.
     */
    @Override
    public void attach(FlowState status, Presenter callback) {
        updateRequest = status;
        updateCallback = callback;
    }

    /**
     * Returns the ContactPreferences replied by requestDowntime. If the run fails with
     * ExecutionException, it replies a default ContactPreferences(false) under RESULT_REQUEST but
     * returns null to this caller.
     */
    @Override
    public ContactPreferences fetchUpdateStatus() throws InterruptedException, UndoException {
        try {
            return (ContactPreferences) updateCallback.runOperation(this, RESULT_REQUEST, this::requestDowntime);
        } catch (ExecutionException e) {
            updateCallback.reply(RESULT_REQUEST, new ContactPreferences(false));
        }
        return null;
    }

    @Override
    public UpdateApp.Update fetchUpdate() throws InterruptedException, UndoException {
        // Creates a Play Core update manager from the context before the server check and stores
        // it in the inherited appUpdateManager field.
        appUpdateManager = AppUpdateManagerFactory.create(context);
        try {
            return (UpdateApp.Update) updateCallback.runOperation(this, CHECK_REQUEST, this::checkAppUpdate);
        } catch (ExecutionException e) {
            e.getMessage();
        }
        return null;
    }

    /**
     * Runs requestCountryCode with the given request and returns the country code it replies. On
     * ExecutionException it first writes countryCode and sourceIp to SessionState as the listener
     * would, then returns the stored countryCode, which is empty if no earlier response set it.
     */
    @Override
    public String checkVersion(String request) throws InterruptedException, UndoException {
        try {
            return (String) updateCallback.runOperation(this, FLEXIBLE_REQUEST, () -> requestCountryCode(request));
        } catch (ExecutionException e) {
            SessionState.getInstance().setLastName(countryCode);
            SessionState.getInstance().setMiddleName(sourceIp);
            updateCallback.reply(FLEXIBLE_REQUEST, countryCode);
            return countryCode;
        }
    }

    /**
     * Runs requestAwsKey and returns the decrypted key it replies. On ExecutionException it stores
     * the current awsKey with setFirstName and returns it, the same fallback the listener uses.
     */
    @Override
    public String getCurrentVersion() throws InterruptedException, UndoException {
        try {
            return (String) updateCallback.runOperation(this, FORCE_REQUEST, this::requestAwsKey);
        } catch (ExecutionException e) {
            SessionState.getInstance().setFirstName(awsKey);
            updateCallback.reply(FORCE_REQUEST, awsKey);
            return awsKey;
        }
    }

    /**
     * Checks the sanction status for the given origin value, using the country code and IP that
     * checkVersion stored through setLastName and setMiddleName. resultListener.onFailed runs
     * first and onLoaded runs in finally, so the second call happens whether the check completes
     * or throws.
     */
    @Override
    public void setPassword(String telecom) throws InterruptedException, UndoException, BlockedCountryException, ExecutionException, SanctionedCountryGenericException {
        resultListener.onFailed(updateRequest);
        try {
            // The timestamp is taken once so that the signed header and the request carry the same
            // value; generating it twice could make them differ.
            String timestamp = AppUtils.currentTimestamp();
            String countryCode = SessionState.getInstance().getLastName();
            String sourceIp = SessionState.getInstance().getMiddleName();
            String sanctionHeader = buildSanctionHeader(countryCode, sourceIp, timestamp, telecom);
            updateCallback.runOperation(this, requestTag, () -> requestSanctionedStatus(telecom, sanctionHeader, countryCode, sourceIp, timestamp));
        } catch (ExecutionException e) {
            // The cause here is the exception replied by requestSanctionedStatus. A
            // BlockedCountryException becomes a fresh one, and anything else is wrapped in
            // SanctionedCountryGenericException.
            if (e.getCause() instanceof BlockedCountryException) {
                throw new BlockedCountryException();
            } else throw new SanctionedCountryGenericException(e);
        } finally {
            resultListener.onLoaded(updateRequest);
        }
    }

    /**
     * Fetches the encrypted key, decrypts it with AesDecryptor and replies it under FORCE_REQUEST.
     * A response without a key field, a decryption exception or a network error each reply the
     * current awsKey instead.
     */
    private void requestAwsKey() {
        new FetchAwsKeyApiRequest(new ResponseListener() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                try {
                    if (jsonObject != null && jsonObject.has("key")) {
                        String encryptedKeyString = jsonObject.optString("key", "");
                        awsKey = AesDecryptor.decryptAes(context, encryptedKeyString);
                        SessionState.getInstance().setFirstName(awsKey);
                    }
                    updateCallback.reply(FORCE_REQUEST, awsKey);
                } catch (Exception e) {
                    SessionState.getInstance().setFirstName(awsKey);
                    updateCallback.reply(FORCE_REQUEST, awsKey);
                }
            }

            @Override
            public void onError(Exception e) {
                SessionState.getInstance().setFirstName(awsKey);
                updateCallback.reply(FORCE_REQUEST, awsKey);
            }

        }).execute();
    }

    /**
     * Reads X-Country and source-ip from the clientRequest object of the response. Example: on a
     * first call, a response with no clientRequest stores and replies an empty country code, since
     * the fields keep their initial values.
     */
    private void requestCountryCode(String request) {
        new FetchCountryCodeRequest(request, new ResponseListener() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                try {
                    if (jsonObject != null && jsonObject.has("clientRequest")) {
                        JSONObject innerJsonObject = jsonObject.getJSONObject("clientRequest");
                        countryCode = JsonFields.getValue(innerJsonObject, "X-Country", "");
                        sourceIp = JsonFields.getValue(innerJsonObject, "source-ip", "");
                    }
                    SessionState.getInstance().setLastName(countryCode);
                    SessionState.getInstance().setMiddleName(sourceIp);
                    updateCallback.reply(FLEXIBLE_REQUEST, countryCode);
                } catch (JSONException e) {
                    SessionState.getInstance().setLastName(countryCode);
                    SessionState.getInstance().setMiddleName(sourceIp);
                    updateCallback.reply(FLEXIBLE_REQUEST, countryCode);
                }
            }

            @Override
            public void onError(Exception e) {
                SessionState.getInstance().setLastName(countryCode);
                SessionState.getInstance().setMiddleName(sourceIp);
                updateCallback.reply(FLEXIBLE_REQUEST, countryCode);
            }

        }).execute();
    }

    /**
     * Builds ContactPreferences from the downtime response. maintenanceActive is true only for a
     * maintenance_status of exactly Yes, and a missing field defaults to No. Parse and network
     * failures reply ContactPreferences(false).
     */
    private void requestDowntime() {
        new DowntimeRequest(new ResponseListener() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                try {
                    ContactPreferences contactPreferences = new ContactPreferences(false);
                    contactPreferences.maintenanceActive = JsonFields.getValue(jsonObject, "maintenance_status", "No").equals("Yes");
                    contactPreferences.date = JsonFields.getValue(jsonObject, "date", "");
                    contactPreferences.durationStart = JsonFields.getValue(jsonObject, "durationstart", "");
                    contactPreferences.durationEnd = JsonFields.getValue(jsonObject, "durationEnd", "");
                    updateCallback.reply(RESULT_REQUEST, contactPreferences);
                } catch (JSONException e) {
                    updateCallback.reply(RESULT_REQUEST, new ContactPreferences(false));
                }
            }

            @Override
            public void onError(Exception e) {
                updateCallback.reply(RESULT_REQUEST, new ContactPreferences(false));
            }

        }).execute();
    }

    /**
     * Sends the version string and device id, then maps newApplicationVersion to a type, ignoring
     * case. Mandatory gives FORCE, optional gives FLEXIBLE, and anything else, including the
     * missing-field default no, gives NONE. The displayedMessage field goes into version.
     */
    private void checkAppUpdate() {
        new CheckAppUpdateRequest("17.31.0", DeviceInfo.getDeviceId(context), new ResponseListener() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                try {
                    UpdateApp.Update update = new UpdateApp.Update();
                    final String statusCode = JsonFields.getValue(jsonObject, "newApplicationVersion", "no");
                    update.version = JsonFields.getValue(jsonObject, "displayedMessage", "");
                    if (statusCode.equalsIgnoreCase("mandatory"))
                        update.type = UpdateApp.Update.UpdateType.FORCE;
                    else if (statusCode.equalsIgnoreCase("optional"))
                        update.type = UpdateApp.Update.UpdateType.FLEXIBLE;
                    else update.type = UpdateApp.Update.UpdateType.NONE;
                    updateCallback.reply(CHECK_REQUEST, update);
                } catch (JSONException e) {
                    // A JSON parse failure replies a SyntaxException rather than an Update, while
                    // a network error below replies an empty Update.
                    updateCallback.reply(CHECK_REQUEST, new SyntaxException());
                }
            }

            @Override
            public void onError(Exception e) {
                updateCallback.reply(CHECK_REQUEST, new UpdateApp.Update());
            }

        }).execute();
    }

    /**
     * Serialises the four values as a JSON object with the keys countrycode, ipaddress, timestamp
     * and origin, and returns what AppUtils.computeSignature computes over that string with the
     * context. setPassword passes the country code, IP, timestamp and origin value as these
     * parameters.
     */
    public String buildSanctionHeader(String lastName, String requestCode, String accountType, String partnerStatus) {
        JsonObject payload = new JsonObject();
        payload.addProperty("countrycode", lastName);
        payload.addProperty("ipaddress", requestCode);
        payload.addProperty("timestamp", accountType);
        payload.addProperty("origin", partnerStatus);
        String payloadString = payload.toString();
        return AppUtils.computeSignature(context, payloadString);
    }

    /**
     * Sends the origin value, signed header, country code, IP and timestamp. A true isSanctioned
     * completes the operation under requestTag, and false replies a BlockedCountryException. Any
     * parse or network failure replies a SanctionedCountryGenericException wrapping the cause. The
     * flag is also stored with setNotificationsGranted.
     */
    private void requestSanctionedStatus(String partnerStatus, String sanctionHeader, String lastName, String sourceIp, String accountType) {
        new SanctionedCountryStatusRequest(context, partnerStatus, sanctionHeader, lastName, sourceIp, accountType, new ResponseListener() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                try {
                    sanctioned = JsonFields.getValue(jsonObject, "isSanctioned", Boolean.TRUE).booleanValue();
                    SessionState.getInstance().setNotificationsGranted(sanctioned);
                    if (sanctioned)
                        updateCallback.complete(requestTag);
                    else
                        updateCallback.reply(requestTag, new BlockedCountryException());
                } catch (Exception e) {
                    updateCallback.reply(requestTag, new SanctionedCountryGenericException(e));
                }
            }

            @Override
            public void onError(Exception error) {
                updateCallback.reply(requestTag, new SanctionedCountryGenericException(error));
            }

        }).execute();
    }
}
