/*
 * Inserts a session: when the call runs, the stored SessionInsertRequest is passed into a new
 * SessionInsertRequest together with a zzen built on this operation and sent through the zzay
 * client's service.
 */
package app.fitness.operations;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.internal.fitness.zzay;
import com.google.android.gms.internal.fitness.zzee;
import com.google.android.gms.internal.fitness.zzen;

public final class SessionInsertOperation extends AbstractRecordingApiMethod {

    /**
     * Held until the call runs; a null request is not caught in the constructor.
     */
    public final SessionInsertRequest request;

    public SessionInsertOperation(zzee developerKey, GoogleApiClient googleApiClient,
                           SessionInsertRequest request) {
        super(googleApiClient);
        this.request = request;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzay) anyClient).getService().zza(
                new SessionInsertRequest(request, new zzen(this)));
    }
}
