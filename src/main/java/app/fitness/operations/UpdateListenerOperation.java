/*
 * Registers a data update listener: doExecute copies the stored
 * DataUpdateListenerRegistrationRequest with a zzen status callback for this operation and sends
 * the copy to the zzbz service, and failures become the bare Status via GenericStatusOperation.
 */
package app.fitness.operations;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.fitness.request.DataUpdateListenerRegistrationRequest;
import com.google.android.gms.internal.fitness.zzag;
import com.google.android.gms.internal.fitness.zzbz;
import com.google.android.gms.internal.fitness.zzdj;
import com.google.android.gms.internal.fitness.zzen;

public final class UpdateListenerOperation extends GenericStatusOperation {
    /**
     * Kept as given; doExecute builds a new request from it plus the status callback rather than
     * sending it directly.
     */
    public final DataUpdateListenerRegistrationRequest listenerRegistrationRequest;
    
    public UpdateListenerOperation(final zzdj parentApi, final GoogleApiClient googleApiClient, final DataUpdateListenerRegistrationRequest listenerRegistrationRequest) {
        super(googleApiClient);
        this.listenerRegistrationRequest = listenerRegistrationRequest;
    }
    
    @Override
    public final void doExecute(final Api.AnyClient anyClient) throws RemoteException {
        // The client must be a zzag, or this cast throws ClassCastException.
        final BaseGmsClient gmsClient = (zzag) anyClient;
        final zzen statusCallback = new zzen(this);
        ((zzbz) gmsClient.getService()).zza(new DataUpdateListenerRegistrationRequest(this.listenerRegistrationRequest, statusCallback));
    }
}
