/*
 * Requests activity-recognition updates through Google Play services for the context plugin
 * framework. initialize builds one GoogleApiClient with this service as its connection listener.
 * getData connects that client on demand and registers a PendingIntent that routes recognition
 * results to DeviceRecognitionServiceIntent, which builds and stores the ActivityData, so getData
 * itself hands back no data. onDestroy disconnects the client, and the connection callbacks only
 * log.
 */
package com.cyrizo.context.plugins.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.context.models.ContextData;
import com.cyrizo.context.services.CyrizoContextPluginService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.ActivityRecognition;

import java.util.concurrent.TimeUnit;

import androidx.annotation.Nullable;

/**
 * Activity context plugin service.
 */
public class ActivityContextPluginService extends CyrizoContextPluginService implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private static final String PERMISSION_ACTIVITY_RECOGNITION = "com.google.android.gms.permission.ACTIVITY_RECOGNITION";
    private static final String TAG_ACTIVITY_PLUGIN = "PluginActivity";

    /**
     * Created once by initialize and shared by getData and onDestroy; while it is still null,
     * getData requests nothing and returns null.
     */
    private GoogleApiClient mGoogleApiClient;

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public ContextData getData() {
        Logger.appendTag(TAG_ACTIVITY_PLUGIN).d("Fetching Data ... ");
        if (mGoogleApiClient != null) {
            if (!mGoogleApiClient.isConnected()) {
                // Blocks the calling thread for up to 10 seconds; nothing else in this class
                // connects the client, so the first getData call always waits here.
                mGoogleApiClient.blockingConnect(10, TimeUnit.SECONDS);
            }

            // Checked again because blockingConnect can time out or fail, and in that case no
            // update request is made.
            if (mGoogleApiClient.isConnected()) {
                Intent deviceRecognition = new Intent(getBaseContext(), DeviceRecognitionServiceIntent.class);

                // Request code 0 with the same intent yields the same PendingIntent on every call.
                // FLAG_MUTABLE lets the recognition result be filled in from Android 12 on.
                PendingIntent pendingIntent = PendingIntent.getService(getBaseContext(), 0, deviceRecognition, PendingIntent.FLAG_MUTABLE);

                // An interval of 0 asks for updates at the fastest rate the service offers; each
                // update starts DeviceRecognitionServiceIntent with the result carried in the
                // intent.
                ActivityRecognition.ActivityRecognitionApi.requestActivityUpdates(mGoogleApiClient, 0, pendingIntent);
            }
        }
        return null;
    }

    @Override
    public String[] getRequiredPermissions() {
        return new String[]{PERMISSION_ACTIVITY_RECOGNITION};
    }

    @Override
    public void initialize(Bundle bundle) {
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(ActivityRecognition.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Logger.appendTag(TAG_ACTIVITY_PLUGIN).i("GoogleAPIClient: onConnected");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Logger.appendTag(TAG_ACTIVITY_PLUGIN).e("GoogleAPIClient: onConnectionFailed: + " + connectionResult);
    }

    @Override
    public void onConnectionSuspended(int i) {
        Logger.appendTag(TAG_ACTIVITY_PLUGIN).w("GoogleAPIClient: onConnectionSuspended: " + i);
    }

    @Override
    public void onDestroy() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        Logger.appendTag(TAG_ACTIVITY_PLUGIN).d("Destroyed");
        super.onDestroy();
    }
}
