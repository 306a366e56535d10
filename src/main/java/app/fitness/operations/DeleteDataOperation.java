/*
 * Deletes fitness data: doExecute copies the stored DataDeleteRequest together with a zzen status
 * callback built from this operation and sends the copy to the service, while failure results come
 * from GenericStatusOperation as the bare Status.
 */
package app.fitness.operations;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.android.gms.internal.fitness.zzag;
import com.google.android.gms.internal.fitness.zzbz;
import com.google.android.gms.internal.fitness.zzdj;
import com.google.android.gms.internal.fitness.zzen;

/**
 * Sends a {@link DataDeleteRequest} to the service.
 */
public final class DeleteDataOperation extends GenericStatusOperation {
    /**
     * Kept as given and used only as the template for the request sent in doExecute.
     */
    public final DataDeleteRequest deleteRequest;
    
    public DeleteDataOperation(final zzdj parentApi, final GoogleApiClient googleApiClient, final DataDeleteRequest deleteRequest) {
        super(googleApiClient);
        this.deleteRequest = deleteRequest;
    }
    
    @Override
    public final void doExecute(final Api.AnyClient anyClient) throws RemoteException {
        // Throws ClassCastException if the client is not a zzag.
        final BaseGmsClient gmsClient = (zzag) anyClient;
        final zzen statusCallback = new zzen(this);
        ((zzbz) gmsClient.getService()).zza(new DataDeleteRequest(this.deleteRequest, statusCallback));
    }
}
