/*
 * Reads a data type by name through the zzv client's service; the zzs request carries the name and
 * a DataTypeResultCallback built on this operation, cast to zzbn to fit that request.
 */
package app.fitness.operations;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.request.zzs;
import com.google.android.gms.fitness.result.DataTypeResult;
import com.google.android.gms.internal.fitness.zzbn;
import com.google.android.gms.internal.fitness.zzdb;
import com.google.android.gms.internal.fitness.zzv;

public final class DataTypeReadOperation extends SubscriptionApiMethod {

    /**
     * Sent unchanged when the call runs; null or empty names are not rejected here.
     */
    public final String name;

    public DataTypeReadOperation(zzdb developerKey, GoogleApiClient googleApiClient, String name) {
        super(googleApiClient);
        this.name = name;
    }

    /**
     * Failure gives a DataTypeResult from zzc, the same factory the create operation uses.
     */
    @Override
    public final Result createFailedResult(Status status) {
        return DataTypeResult.zzc(status);
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzv) anyClient).getService().zza(
                new zzs(this.name, (zzbn) new DataTypeResultCallback(this)));
    }
}
