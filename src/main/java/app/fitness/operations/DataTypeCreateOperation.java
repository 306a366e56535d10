/*
 * Creates a custom data type: when the call runs, the stored DataTypeCreateRequest is passed into
 * a new DataTypeCreateRequest along with a DataTypeResultCallback built on this operation, then
 * sent through the zzv client's service.
 */
package app.fitness.operations;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.request.DataTypeCreateRequest;
import com.google.android.gms.fitness.result.DataTypeResult;
import com.google.android.gms.internal.fitness.zzdb;
import com.google.android.gms.internal.fitness.zzv;

public final class DataTypeCreateOperation extends SubscriptionApiMethod {

    public final DataTypeCreateRequest request;

    public DataTypeCreateOperation(zzdb developerKey, GoogleApiClient googleApiClient,
                                    DataTypeCreateRequest dataTypeCreateRequest) {
        super(googleApiClient);
        this.request = dataTypeCreateRequest;
    }

    /**
     * On failure the status is turned into a DataTypeResult by its zzc factory, matching the
     * result type of a successful call.
     */
    @Override
    public final Result createFailedResult(Status status) {
        return DataTypeResult.zzc(status);
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzv) anyClient).getService().zza(new DataTypeCreateRequest(
                this.request, new DataTypeResultCallback(this)));
    }
}
