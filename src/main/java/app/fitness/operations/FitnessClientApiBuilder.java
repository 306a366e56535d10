/*
 * Supplies GoogleApiClient with a new zzab client when it connects, passing on the context,
 * looper, client settings and both connection callbacks; the final constructor argument is null on
 * every call.
 */
package app.fitness.operations;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.fitness.zzab;

public final class FitnessClientApiBuilder extends Api.AbstractClientBuilder {
    private FitnessClientApiBuilder() {
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object object, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        return new zzab(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener, null);
    }
}
