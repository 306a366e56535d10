/*
 * Registers a zzt data source together with a PendingIntent with the fitness service reached
 * through a zzas client. The zzar request bundles both with a zzen built on this operation.
 * Outcomes are plain Status values.
 */
package app.fitness.operations;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.zzt;
import com.google.android.gms.fitness.request.zzar;
import com.google.android.gms.internal.fitness.zzas;
import com.google.android.gms.internal.fitness.zzea;
import com.google.android.gms.internal.fitness.zzen;

public final class DataSourceRegistrationOperation extends SessionsStatusOperation {

    /**
     * Sent as given; the constructor checks neither this nor the intent for null.
     */
    public final zzt dataSource;
    public final PendingIntent intent;

    public DataSourceRegistrationOperation(zzea developerKey, GoogleApiClient googleApiClient,
                                    zzt dataSource, PendingIntent intent) {
        super(googleApiClient);
        this.dataSource = dataSource;
        this.intent = intent;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzas) anyClient).getService().zza(
                new zzar(this.dataSource, this.intent, new zzen(this)));
    }

    /**
     * Returns its argument unchanged, and the failed result below is that same status, so a
     * failure reaches the caller exactly as reported.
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
