/*
 * Sends a PendingIntent to the service through the zzay client: doExecute wraps the intent and a
 * zzen status callback tied to this operation in a zzbd request and passes it to the zzcf service
 * interface.
 */
package app.fitness.operations;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.fitness.request.zzbd;
import com.google.android.gms.internal.fitness.zzay;
import com.google.android.gms.internal.fitness.zzcf;
import com.google.android.gms.internal.fitness.zzcq;
import com.google.android.gms.internal.fitness.zzee;
import com.google.android.gms.internal.fitness.zzen;

public final class PendingIntentRequestOperation extends AbstractRecordingApiMethod
{
    /**
     * Passed into the zzbd request as given.
     */
    public final PendingIntent pendingIntent;
    
    public PendingIntentRequestOperation(final zzee parentApi, final GoogleApiClient googleApiClient, final PendingIntent pendingIntent) {
        super(googleApiClient);
        this.pendingIntent = pendingIntent;
    }
    
    @Override
    public final void doExecute(final Api.AnyClient anyClient) throws RemoteException {
        // Unlike the zzag-based operations, this casts to zzay; another client type throws
        // ClassCastException.
        final BaseGmsClient gmsClient = (zzay) anyClient;
        final zzen statusCallback = new zzen(this);
        ((zzcf) gmsClient.getService()).zza(new zzbd(this.pendingIntent, (zzcq) statusCallback));
    }
}
