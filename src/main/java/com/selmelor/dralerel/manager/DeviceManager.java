/*
 * Lists the devices linked to a user and delinks one, turning asynchronous requests into blocking
 * calls through the Presenter given to attach. attach must run before either operation, since view
 * and callback are set only there and both are used at once. Each operation calls
 * tracker.onFailed, runs a request-launching lambda under its own UUID, and calls tracker.onLoaded
 * in finally. The request listener replies under the same UUID. The device id read from
 * WLDeviceAuthManager at construction is compared with each listed device to mark the current one.
 */
package com.selmelor.dralerel.manager;

import android.content.Context;
import android.text.TextUtils;

import com.selmelor.dralerel.mfp.managedevices.DelinkDeviceRequest;
import com.selmelor.dralerel.mfp.managedevices.GetDeviceDetailsRequest;
import com.selmelor.dralerel.model.DfDevice;
import com.selmelor.dralerel.uc.DelinkDeviceException;
import com.selmelor.dralerel.uc.GetDeviceDetailsException;
import com.selmelor.dralerel.uc.UndoOTPException;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.banking.ResponseListener;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;
import com.worklight.common.security.WLDeviceAuthManager;

import app.json.JsonFields;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import app.flow2.FlowState;
import app.flow2.InstanceIdStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.usecase.DataCallback;

import app.usecase2.ManageDevicesUseCase;

import app.core2.DateTimeUtils;
import app.core2.SessionState;

import app.navigation.NavigationTarget;

public class DeviceManager implements ManageDevicesUseCase.ManageDevicesManager<FlowState> {

    public static final UUID DETAILS_ID = InstanceIdStore.loadOrCreateUuid(1, DeviceManager.class);
    public static final UUID DELINK_ID = InstanceIdStore.loadOrCreateUuid(2, DeviceManager.class);

    public String currentDeviceId;
    public Context context;
    public Presenter callback;
    public FlowState view;
    public DataCallback<FlowState> tracker;

    public DeviceManager(Context context, DataCallback<FlowState> tracker) {
        this.context = context;
        this.tracker = tracker;
        // Read once here, and a null or empty id means no device is ever marked current.
        this.currentDeviceId = WLDeviceAuthManager.getInstance().getDeviceUUID(context);
    }

    @Override
    public void attach(FlowState view, Presenter callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onUndo(NavigationTarget target, boolean animated) {

    }

    @Override
    public void onViewStopped(FlowState view) {

    }

    @Override
    public void onViewStarted(FlowState view) {

    }

    @Override
    public Set<DfDevice> getDeviceDetailsByUserId(String userId) throws InterruptedException, ExecutionException, UndoException, GetDeviceDetailsException {
        tracker.onFailed(view);
        try {
            // Unchecked cast, since fetchDeviceDetails replies with a Set<DfDevice> on success.
            // Interruption and ExecutionException both become GetDeviceDetailsException carrying
            // e.getCause(), while UndoException passes through.
            return (Set<DfDevice>) callback.runOperation(this, DETAILS_ID, () -> fetchDeviceDetails(userId));
        }
        catch (InterruptedException | ExecutionException e) {
            throw new GetDeviceDetailsException(e.getCause());
        }
        finally {
            tracker.onLoaded(view);
        }
    }

    private void fetchDeviceDetails(String userId) {
        new GetDeviceDetailsRequest(userId, new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject responseJSON) {
                try {
                    // A TreeSet orders devices by DfDevice's natural ordering and keeps only one
                    // of any devices that compare equal. A response with no devices array replies
                    // with an empty set.
                    Set<DfDevice> dfDevices = new TreeSet<>();
                    JSONArray devices = JsonFields.getValue(responseJSON, "devices", new JSONArray());
                    for (int i = 0; i < devices.length(); i++) {
                        JSONObject device = devices.getJSONObject(i);
                        DfDevice dfDevice = new DfDevice();
                        String deviceId = JsonFields.getValue(device, "deviceID", "");
                        String deviceOs = JsonFields.getValue(device, "platform", "");
                        String lastLoginTime = buildLastLoginLabel(device);
                        dfDevice.setDeviceId(deviceId);
                        dfDevice.osName = toDeviceOs(deviceOs);
                        dfDevice.setLastLoginTime(lastLoginTime);
                        // A device with no deviceID gets an empty id and so is never marked
                        // current.
                        if (!TextUtils.isEmpty(currentDeviceId) && !TextUtils.isEmpty(deviceId) && currentDeviceId.equals(deviceId)) {
                            dfDevice.current = true;
                        }
                        dfDevices.add(dfDevice);
                    }
                    callback.reply(DETAILS_ID, dfDevices);
                }
                catch (JSONException e) {
                    callback.reply(DETAILS_ID, e);
                }
            }

            @Override
            public void onError(Exception ex) {
                callback.reply(DETAILS_ID, ex);
            }
        }).execute();
    }

    public final String toDeviceOs(String platform) {
        // G maps to Android and A maps to iOS, while any other code, the empty default included,
        // maps to OTHER.
        switch (platform) {
            case "G":
                return DfDevice.DeviceOs.ANDROID.label;
            case "A":
                return DfDevice.DeviceOs.IOS.label;
            default:
                return DfDevice.DeviceOs.OTHER.label;
        }
    }

    public final String buildLastLoginLabel(JSONObject device) throws JSONException {
        StringBuilder deliveryInfo = new StringBuilder(context.getString(R.string.last_login_on));
        // A missing lastLogin defaults to 0, the epoch, so a label is still built. The result is
        // the last_login_on text, a space, the date as dd/MM/yy in the default time zone, a space,
        // and the time from DateTimeUtils.
        Date date = JsonFields.getUtcDate(device, "lastLogin", 0L);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy", Locale.ENGLISH);
        String dateLabel = sdf.format(date);
        String startTime = DateTimeUtils.formatTime(date);
        deliveryInfo.append(" ").append(dateLabel).append(" ").append(startTime);
        return deliveryInfo.toString();
    }

    @Override
    public void delinkDevice(DfDevice device, String accountNumber, String otp) throws InterruptedException, ExecutionException, UndoException, UndoOTPException, DelinkDeviceException {
        tracker.onFailed(view);
        // Read on the calling thread before runOperation and passed into the request as
        // isDeviceRegistered.
        boolean isDeviceRegistered = SessionState.getInstance().hasNotificationPermission(context);
        try {
            callback.runOperation(this, DELINK_ID, () -> delinkDevice(device, accountNumber, otp, isDeviceRegistered));
        }
        catch (InterruptedException | ExecutionException e) {
            throw new DelinkDeviceException(e.getCause());
        }
        catch (UndoException e) {
            throw new UndoOTPException(e);
        }
        finally {
            tracker.onLoaded(view);
        }
    }

    /**
     * Overload taking the extra flag. Success completes DELINK_ID with no value, and any error is
     * replied as is.
     */
    private void delinkDevice(DfDevice device, String accountNumber, String otp, boolean isDeviceRegistered) {
        new DelinkDeviceRequest(device, accountNumber, otp, isDeviceRegistered, new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject responseJSON) {
                callback.complete(DELINK_ID);
            }

            @Override
            public void onError(Exception ex) {
                callback.reply(DELINK_ID, ex);
            }
        }).execute();
    }
}
