/*
 * Inserts one DataSet: doExecute packs the stored data set, a zzen status callback tied to this
 * operation and the flag into a zzk request for the zzbz service, and a failed call results in the
 * bare Status via GenericStatusOperation.
 */
package app.fitness.operations;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.zzk;
import com.google.android.gms.internal.fitness.zzag;
import com.google.android.gms.internal.fitness.zzbz;
import com.google.android.gms.internal.fitness.zzcq;
import com.google.android.gms.internal.fitness.zzdj;
import com.google.android.gms.internal.fitness.zzen;

/**
 * Sends a {@link DataSet} to the service.
 */
public final class InsertDataSetOperation extends GenericStatusOperation {
    /**
     * Forwarded unchanged as the last argument of the zzk request.
     */
    public final boolean flag;
    public final DataSet dataSet;
    
    public InsertDataSetOperation(final zzdj parentApi, final GoogleApiClient googleApiClient, final DataSet dataSet, final boolean flag) {
        super(googleApiClient);
        this.dataSet = dataSet;
        this.flag = flag;
    }
    
    @Override
    public final void doExecute(final Api.AnyClient anyClient) throws RemoteException {
        // Any client other than a zzag makes this cast throw ClassCastException.
        final BaseGmsClient gmsClient = (zzag) anyClient;
        final zzen statusCallback = new zzen(this);
        ((zzbz) gmsClient.getService()).zza(new zzk(this.dataSet, (zzcq) statusCallback, this.flag));
    }
}
