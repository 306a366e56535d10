/*
 * Sends one service request that names a data type and no data source. The type is fixed when the
 * object is constructed. When the client framework runs doExecute on a connected client, it builds
 * the request around a callback that wraps this operation and sends it.
 */
package app.fitness.operations;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.zzbn;
import com.google.android.gms.internal.fitness.zzam;
import com.google.android.gms.internal.fitness.zzcb;
import com.google.android.gms.internal.fitness.zzdt;
import com.google.android.gms.internal.fitness.zzen;

public final class DataTypeRequest extends HistoryStatusOperation {
    public final DataType dataType;

    public DataTypeRequest(zzdt api, GoogleApiClient client, DataType dataType) {
        super(client);
        this.dataType = dataType;
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        zzam fitnessClient = (zzam) client;
        zzen resultCallback = new zzen(this);
        // Both casts assume the client passed in is a zzam that is also a BaseGmsClient; any other
        // client type throws ClassCastException.
        zzcb service = (zzcb) ((BaseGmsClient) fitnessClient).getService();
        // The data source slot is null and the data type is set, the mirror of DataSourceRequest.
        // A RemoteException from the send propagates to the caller of doExecute.
        zzbn request = new zzbn(this.dataType, (DataSource) null, resultCallback);
        service.zza(request);
    }
}
