/*
 * Sends a single string, stored as name, to the zzp client's service in a zzbl request, alongside
 * a zzen built on this operation.
 */
package app.fitness.operations;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.request.zzbl;
import com.google.android.gms.internal.fitness.zzcq;
import com.google.android.gms.internal.fitness.zzct;
import com.google.android.gms.internal.fitness.zzen;
import com.google.android.gms.internal.fitness.zzp;

public final class StringRequestOperation extends BaseApiOperation {

    /**
     * Not validated; null or empty values reach zzbl as given when the call runs.
     */
    public final String name;

    public StringRequestOperation(zzct developerKey, GoogleApiClient googleApiClient, String name) {
        super(googleApiClient);
        this.name = name;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzp) anyClient).getService().zza(new zzbl(name, (zzcq) new zzen(this)));
    }
}
