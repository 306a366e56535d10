/*
 * Sends a zzaa request, which holds only a zzen built on this operation, through the zzv client's
 * service. Failures come back as the bare Status, which StatusFailureOperation requires to be
 * unsuccessful.
 */
package app.fitness.operations;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.request.zzaa;
import com.google.android.gms.internal.fitness.zzcq;
import com.google.android.gms.internal.fitness.zzdb;
import com.google.android.gms.internal.fitness.zzen;
import com.google.android.gms.internal.fitness.zzv;

public final class DataTypeDeleteOperation extends StatusFailureOperation {

    public DataTypeDeleteOperation(zzdb developerKey, GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzv) anyClient).getService().zza(new zzaa((zzcq) new zzen(this)));
    }
}
