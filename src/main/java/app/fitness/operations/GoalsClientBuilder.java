/*
 * Builds the connection client for an Api entry: buildClient returns a new zzp made from the
 * context, looper, client settings and connection callbacks it receives.
 */
package app.fitness.operations;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.fitness.zzp;

public final class GoalsClientBuilder extends Api.AbstractClientBuilder
{
    private GoalsClientBuilder() {
    }
    
    @Override
    public final Api.Client buildClient(final Context context, final Looper looper, final ClientSettings clientSettings, final Object o, final GoogleApiClient.ConnectionCallbacks connectionCallbacks, final GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The options object o is not passed on; the last constructor argument is always null.
        return new zzp(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener, null);
    }
}
