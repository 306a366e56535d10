/*
 * Asks the service for subscriptions, narrowed to the data type given at construction. The reply
 * comes back through a ListSubscriptionsCallback that wraps this operation. A failure is reported
 * as a ListSubscriptionsResult, not a bare Status.
 */
package app.fitness.operations;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.zzaj;
import com.google.android.gms.fitness.result.ListSubscriptionsResult;
import com.google.android.gms.internal.fitness.zzam;
import com.google.android.gms.internal.fitness.zzcb;
import com.google.android.gms.internal.fitness.zzdt;

public final class ListDataTypeSubscriptionsRequest extends HistoryApiOperation {
    public final DataType dataType;

    public ListDataTypeSubscriptionsRequest(zzdt api, GoogleApiClient client, DataType dataType) {
        super(client);
        this.dataType = dataType;
    }

    @Override
    public final Result createFailedResult(Status status) {
        return ListSubscriptionsResult.zzd(status);
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        zzam fitnessClient = (zzam) client;
        ListSubscriptionsCallback listSubscriptionsCallback = new ListSubscriptionsCallback(this);
        // Both casts assume the client passed in is a zzam that is also a BaseGmsClient; any other
        // client type throws ClassCastException.
        zzcb service = (zzcb) ((BaseGmsClient) fitnessClient).getService();
        // The stored data type fills the filter slot. ListSubscriptionsRequest sends the same
        // request class with null there.
        zzaj request = new zzaj(this.dataType, listSubscriptionsCallback);
        service.zza(request);
    }
}
