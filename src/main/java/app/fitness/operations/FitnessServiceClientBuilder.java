/*
 * Builds a zzag client for GoogleApiClient in the same way as FitnessServiceClientApiBuilder,
 * forwarding context, looper, settings and both connection listeners, with null as the last
 * constructor argument each time.
 */
package app.fitness.operations;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.fitness.zzag;

public final class FitnessServiceClientBuilder extends Api.AbstractClientBuilder {
    private FitnessServiceClientBuilder() {
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object object, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        return new zzag(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener, null);
    }
}
