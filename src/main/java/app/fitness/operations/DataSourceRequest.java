/*
 * Sends one service request that names a data source and no data type. The source is fixed when
 * the object is constructed. When the client framework runs doExecute on a connected client, it
 * builds the request around a callback that wraps this operation and sends it.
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

public final class DataSourceRequest extends HistoryStatusOperation {
    public final DataSource dataSource;

    public DataSourceRequest(zzdt api, GoogleApiClient client, DataSource dataSource) {
        super(client);
        this.dataSource = dataSource;
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        zzam fitnessClient = (zzam) client;
        // The callback is built around this operation and travels inside the request, so the
        // service's reply is tied to this call.
        zzen resultCallback = new zzen(this);
        // Both casts assume the client passed in is a zzam that is also a BaseGmsClient; any other
        // client type throws ClassCastException.
        zzcb service = (zzcb) ((BaseGmsClient) fitnessClient).getService();
        // The data type slot is null and the data source is set; DataTypeRequest uses the same
        // request class the other way round.
        zzbn request = new zzbn((DataType) null, this.dataSource, resultCallback);
        service.zza(request);
    }
}
