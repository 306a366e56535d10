/*
 * Reads sessions: when the call runs, the stored SessionReadRequest is passed into a new
 * SessionReadRequest with a SessionReadResultCallback built on this operation and sent through the
 * zzay client's service.
 */
package app.fitness.operations;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.SessionReadResult;
import com.google.android.gms.internal.fitness.zzay;
import com.google.android.gms.internal.fitness.zzee;

public final class SessionReadOperation extends RecordingApiMethod {

    public final SessionReadRequest request;

    public SessionReadOperation(zzee developerKey, GoogleApiClient googleApiClient,
                         SessionReadRequest request) {
        super(googleApiClient);
        this.request = request;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzay) anyClient).getService().zza(
                new SessionReadRequest(request, new SessionReadResultCallback(this)));
    }

    /**
     * A failed read yields a SessionReadResult from its zze factory, so the failure has the same
     * type as a successful read.
     */
    @Override
    public final Result createFailedResult(Status status) {
        return SessionReadResult.zze(status);
    }
}
