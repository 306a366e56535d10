/*
 * Registers a sensor request with the fitness service through a zzas client. The zzao request
 * bundles the SensorRequest, a zzt data source, a PendingIntent and a zzen built on this
 * operation. Failures are reported as the plain Status, which both failure hooks pass through
 * unchanged.
 */
package app.fitness.operations;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.zzt;
import com.google.android.gms.fitness.request.SensorRequest;
import com.google.android.gms.fitness.request.zzao;
import com.google.android.gms.internal.fitness.zzas;
import com.google.android.gms.internal.fitness.zzea;
import com.google.android.gms.internal.fitness.zzen;

public final class SensorRegistrationOperation extends SessionsStatusOperation {

    public final SensorRequest request;
    /**
     * Supplied alongside the request; none of the three fields is checked for null before being
     * sent.
     */
    public final zzt dataSource;
    public final PendingIntent intent;

    public SensorRegistrationOperation(zzea developerKey, GoogleApiClient googleApiClient,
                                SensorRequest request, zzt dataSource,
                                PendingIntent intent) {
        super(googleApiClient);
        this.request = request;
        this.dataSource = dataSource;
        this.intent = intent;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzas) anyClient).getService().zza(
                new zzao(this.request, this.dataSource, this.intent, new zzen(this)));
    }

    /**
     * Leaves the status as reported, so the Status result below carries the service's own failure
     * code.
     */
    @Override
    public final Status validateFailedStatus(Status status) {
        return status;
    }

    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }
}
