/*
 * Asks the service for subscriptions with no data type filter. It uses the same request and
 * callback classes as ListDataTypeSubscriptionsRequest, but sends null in the type slot. A failure
 * is reported as a ListSubscriptionsResult.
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

public final class ListSubscriptionsRequest extends HistoryApiOperation {
    public ListSubscriptionsRequest(zzdt api, GoogleApiClient client) {
        super(client);
    }

    @Override
    public final Result createFailedResult(Status status) {
        return ListSubscriptionsResult.zzd(status);
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        zzam fitnessClient = (zzam) client;
        ListSubscriptionsCallback listSubscriptionsCallback = new ListSubscriptionsCallback(this);
        zzcb service = (zzcb) ((BaseGmsClient) fitnessClient).getService();
        // Passing a null DataType leaves the request without a type filter. The casts above throw
        // ClassCastException for any client other than a zzam that is also a BaseGmsClient.
        zzaj request = new zzaj((DataType) null, listSubscriptionsCallback);
        service.zza(request);
    }
}
