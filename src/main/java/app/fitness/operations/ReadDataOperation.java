/*
 * doExecute copies the stored DataReadRequest with a DataReadCallback that targets this operation
 * and sends it to the zzbz service, and the callback merges any partial results before setting the
 * final result here.
 */
package app.fitness.operations;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResult;
import com.google.android.gms.internal.fitness.zzag;
import com.google.android.gms.internal.fitness.zzbz;
import com.google.android.gms.internal.fitness.zzdj;

public final class ReadDataOperation extends FitnessApiMethodB {
    public final DataReadRequest readRequest;
    
    public ReadDataOperation(final zzdj parentApi, final GoogleApiClient googleApiClient, final DataReadRequest readRequest) {
        super(googleApiClient);
        this.readRequest = readRequest;
    }
    
    @Override
    public final Result createFailedResult(final Status status) {
        // On failure the result still lists the request's data types and data sources, paired with
        // the failing status, so callers see what was asked for.
        return DataReadResult.zza(status, this.readRequest.getDataTypes(), this.readRequest.getDataSources());
    }
    
    @Override
    public final void doExecute(final Api.AnyClient anyClient) throws RemoteException {
        final BaseGmsClient gmsClient = (zzag) anyClient;
        // The operation itself serves as the ResultHolder the callback reports to.
        final DataReadCallback dataReadCallback = new DataReadCallback(this);
        ((zzbz) gmsClient.getService()).zza(new DataReadRequest(this.readRequest, dataReadCallback));
    }
}
