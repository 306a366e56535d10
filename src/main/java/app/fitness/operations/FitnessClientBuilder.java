/*
 * Builds a zzab client for GoogleApiClient in the same way as FitnessClientApiBuilder, forwarding
 * context, looper, settings and both connection listeners, with null as the last constructor
 * argument each time.
 */
package app.fitness.operations;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.fitness.zzab;

public final class FitnessClientBuilder extends Api.AbstractClientBuilder {
    private FitnessClientBuilder() {
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object object, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        return new zzab(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener, null);
    }
}
