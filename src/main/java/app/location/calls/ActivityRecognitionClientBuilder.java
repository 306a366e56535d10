/*
 * Builds the zzaz client for the activity recognition API when the Play services client framework
 * asks for one; this API takes no options.
 */
package app.location.calls;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.location.zzaz;

public final class ActivityRecognitionClientBuilder extends Api.AbstractClientBuilder<zzaz, Api.ApiOptions.NoOptions> {
    @Override
    public final zzaz buildClient(Context context, Looper looper, ClientSettings clientSettings, Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The client is tagged "activity_recognition" and gets default settings built fresh from
        // the context instead of the settings argument.
        return new zzaz(context, looper, connectionCallbacks, onConnectionFailedListener, "activity_recognition", ClientSettings.createDefault(context));
    }
}
