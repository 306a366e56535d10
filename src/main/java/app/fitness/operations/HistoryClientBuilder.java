/*
 * Supplies the Api client factory for zzam: buildClient constructs a zzam on the given looper with
 * the context, client settings and both connection listeners.
 */
package app.fitness.operations;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.fitness.zzam;

public final class HistoryClientBuilder extends Api.AbstractClientBuilder {
    private HistoryClientBuilder() {
    }
    
    @Override
    public final Api.Client buildClient(final Context context, final Looper looper, final ClientSettings clientSettings, final Object o, final GoogleApiClient.ConnectionCallbacks connectionCallbacks, final GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The options argument o goes unused, and null fills the final constructor parameter.
        return new zzam(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener, null);
    }
}
