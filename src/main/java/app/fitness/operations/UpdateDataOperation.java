/*
 * Updates fitness data: doExecute copies the stored DataUpdateRequest together with a zzen status
 * callback for this operation and sends the copy to the zzbz service, and a failed call produces
 * the bare Status through GenericStatusOperation.
 */
package app.fitness.operations;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.fitness.request.DataUpdateRequest;
import com.google.android.gms.internal.fitness.zzag;
import com.google.android.gms.internal.fitness.zzbz;
import com.google.android.gms.internal.fitness.zzdj;
import com.google.android.gms.internal.fitness.zzen;

public final class UpdateDataOperation extends GenericStatusOperation {
    /**
     * Used only as the template for the request copy; the stored object itself is not the one
     * sent.
     */
    public final DataUpdateRequest updateRequest;
    
    public UpdateDataOperation(final zzdj parentApi, final GoogleApiClient googleApiClient, final DataUpdateRequest updateRequest) {
        super(googleApiClient);
        this.updateRequest = updateRequest;
    }
    
    @Override
    public final void doExecute(final Api.AnyClient anyClient) throws RemoteException {
        final BaseGmsClient gmsClient = (zzag) anyClient;
        final zzen statusCallback = new zzen(this);
        ((zzbz) gmsClient.getService()).zza(new DataUpdateRequest(this.updateRequest, statusCallback));
    }
}
