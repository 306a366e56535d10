/*
 * Sends a zzae request to the zzp client's service by wrapping it in a zzbh together with a zzen
 * built on this operation; nothing is sent until doExecute runs.
 */
package app.fitness.operations;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.request.zzae;
import com.google.android.gms.fitness.request.zzbh;
import com.google.android.gms.internal.fitness.zzct;
import com.google.android.gms.internal.fitness.zzen;
import com.google.android.gms.internal.fitness.zzp;

public final class SubscriptionRequestOperation extends BaseApiOperation {

    /**
     * Held from construction until the call runs; not checked for null.
     */
    public final zzae request;

    public SubscriptionRequestOperation(zzct developerKey, GoogleApiClient googleApiClient,
                                     zzae request) {
        super(googleApiClient);
        this.request = request;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzp) anyClient).getService().zza(new zzbh(request, new zzen(this)));
    }
}
