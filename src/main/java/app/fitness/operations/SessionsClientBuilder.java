/*
 * Client factory for an Api entry: buildClient returns a new zzas built from the context, looper,
 * client settings and both connection callbacks, identical in output to RecordingClientBuilder.
 */
package app.fitness.operations;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.fitness.zzas;

public final class SessionsClientBuilder extends Api.AbstractClientBuilder
{
    private SessionsClientBuilder() {
    }
    
    @Override
    public final Api.Client buildClient(final Context context, final Looper looper, final ClientSettings clientSettings, final Object o, final GoogleApiClient.ConnectionCallbacks connectionCallbacks, final GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The options argument o is ignored; null is the last argument.
        return new zzas(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener, null);
    }
}
