/*
 * Client builder that creates a zzay client, the same client type as RecordingClientBuilder2, from
 * the given context, looper, settings and listeners.
 */
package app.fitness.operations;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.fitness.zzay;

public final class SensorClientBuilder extends Api.AbstractClientBuilder {
    private SensorClientBuilder() {
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The options argument obj is not used, and the final zzay constructor argument is always
        // null.
        return new zzay(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener, null);
    }
}
