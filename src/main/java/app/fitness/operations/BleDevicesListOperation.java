/*
 * Requests a BleDevicesResult from the zzp client's service; the zzah request carries a
 * BleDevicesCallback whose holder is this operation, so the reply is set on the operation itself.
 */
package app.fitness.operations;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.request.zzah;
import com.google.android.gms.fitness.result.BleDevicesResult;
import com.google.android.gms.internal.fitness.zzct;
import com.google.android.gms.internal.fitness.zzer;
import com.google.android.gms.internal.fitness.zzp;

public final class BleDevicesListOperation extends ConfigApiOperation {

    public BleDevicesListOperation(zzct developerKey, GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    /**
     * Used when the call fails: the status is wrapped in a BleDevicesResult by its zzb factory, so
     * the failure has the same result type as success.
     */
    @Override
    public final Result createFailedResult(Status status) {
        return BleDevicesResult.zzb(status);
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzp) anyClient).getService().zza(new zzah((zzer) new BleDevicesCallback(this)));
    }
}
