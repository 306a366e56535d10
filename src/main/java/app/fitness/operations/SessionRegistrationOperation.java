/*
 * Sends a Session to the zzay client's service in a zzaz request, alongside a zzen built on this
 * operation that is cast to zzcq to fit that request.
 */
package app.fitness.operations;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.zzaz;
import com.google.android.gms.internal.fitness.zzay;
import com.google.android.gms.internal.fitness.zzcq;
import com.google.android.gms.internal.fitness.zzee;
import com.google.android.gms.internal.fitness.zzen;

public final class SessionRegistrationOperation extends AbstractRecordingApiMethod {

    /**
     * Not checked for null; whatever is passed reaches the zzaz request unchanged when the call
     * runs.
     */
    public final Session session;

    public SessionRegistrationOperation(zzee developerKey, GoogleApiClient googleApiClient,
                                 Session session) {
        super(googleApiClient);
        this.session = session;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzay) anyClient).getService().zza(
                new zzaz(this.session, (zzcq) new zzen(this)));
    }
}
