/*
 * Stops a session: the zzbb request carries the name field, the session id and a
 * SessionStopResultCallback built on this operation, and is sent through the zzay client's
 * service. On failure the caller gets a SessionStopResult holding the failing status and an empty
 * session list.
 */
package app.fitness.operations;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.request.zzbb;
import com.google.android.gms.fitness.result.SessionStopResult;
import com.google.android.gms.internal.fitness.zzay;
import com.google.android.gms.internal.fitness.zzcn;
import com.google.android.gms.internal.fitness.zzee;

import java.util.Collections;

public final class SessionStopOperation extends RecordingApiMethod {

    public final String sessionName;
    /**
     * Sent to the service as given; the constructor does not check it, so a null id reaches the
     * request unchanged.
     */
    public final String sessionId;

    public SessionStopOperation(zzee developerKey, GoogleApiClient googleApiClient,
                         String sessionName, String sessionId) {
        super(googleApiClient);
        // Only the identifier is sent; the given name is not used.
        this.sessionName = null;
        this.sessionId = sessionId;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzay) anyClient).getService().zza(
                new zzbb(this.sessionName, this.sessionId,
                        (zzcn) new SessionStopResultCallback(this)));
    }

    /**
     * Building the result here keeps a failed stop the same type as a successful one, given an
     * empty list in place of stopped sessions.
     */
    @Override
    public final Result createFailedResult(Status status) {
        return new SessionStopResult(status, Collections.emptyList());
    }
}
