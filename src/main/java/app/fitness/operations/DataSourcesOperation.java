/*
 * Looks up data sources: when the call runs, the stored DataSourcesRequest is passed into a new
 * DataSourcesRequest together with a zzo built on this operation, and that is sent through the
 * zzas client's service.
 */
package app.fitness.operations;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.request.DataSourcesRequest;
import com.google.android.gms.fitness.result.DataSourcesResult;
import com.google.android.gms.internal.fitness.zzas;
import com.google.android.gms.internal.fitness.zzea;
import com.google.android.gms.internal.fitness.zzo;

import java.util.Collections;

public final class DataSourcesOperation extends SessionsApiOperation {

    public final DataSourcesRequest request;

    public DataSourcesOperation(zzea developerKey, GoogleApiClient googleApiClient,
                                     DataSourcesRequest request) {
        super(googleApiClient);
        this.request = request;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzas) anyClient).getService().zza(new DataSourcesRequest(this.request, new zzo(this)));
    }

    /**
     * A failure becomes a DataSourcesResult holding the failing status and an empty list, so the
     * result type matches a successful lookup and callers get a list object instead of null.
     */
    @Override
    public final Result createFailedResult(Status status) {
        return new DataSourcesResult(Collections.emptyList(), status);
    }
}
