/*
 * Sends a PendingIntent to the zzbz service: doExecute wraps the stored intent and a zzen status
 * callback tied to this operation in a zzw request, and on failure GenericStatusOperation supplies
 * the bare Status as the result.
 */
package app.fitness.operations;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.fitness.request.zzw;
import com.google.android.gms.internal.fitness.zzag;
import com.google.android.gms.internal.fitness.zzbz;
import com.google.android.gms.internal.fitness.zzdj;
import com.google.android.gms.internal.fitness.zzen;

public final class UnregisterIntentOperation extends GenericStatusOperation {
    /**
     * Stored as given and used only to build the zzw request.
     */
    public final PendingIntent pendingIntent;
    
    public UnregisterIntentOperation(final zzdj parentApi, final GoogleApiClient googleApiClient, final PendingIntent pendingIntent) {
        super(googleApiClient);
        this.pendingIntent = pendingIntent;
    }
    
    @Override
    public final void doExecute(final Api.AnyClient anyClient) throws RemoteException {
        // Throws ClassCastException for any client that is not a zzag.
        final BaseGmsClient gmsClient = (zzag) anyClient;
        final zzen statusCallback = new zzen(this);
        ((zzbz) gmsClient.getService()).zza(new zzw(this.pendingIntent, statusCallback));
    }
}
