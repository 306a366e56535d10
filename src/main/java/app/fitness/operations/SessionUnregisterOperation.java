/*
 * Sends a zzax request holding a PendingIntent, a zzen built on this operation and a mode number
 * to the zzay client's service.
 */
package app.fitness.operations;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.request.zzax;
import com.google.android.gms.internal.fitness.zzay;
import com.google.android.gms.internal.fitness.zzcq;
import com.google.android.gms.internal.fitness.zzee;
import com.google.android.gms.internal.fitness.zzen;

public final class SessionUnregisterOperation extends AbstractRecordingApiMethod {

    /**
     * Passed through as given; the constructor does not check it for null.
     */
    public final PendingIntent intent;
    public final int mode;

    public SessionUnregisterOperation(zzee developerKey, GoogleApiClient googleApiClient,
                               PendingIntent intent, int i) {
        super(googleApiClient);
        this.intent = intent;
        // The passed mode is ignored; 0 is always sent.
        this.mode = 0;
    }

    /**
     * The zzax arguments run intent, callback, mode, so mode goes last, not in field order.
     */
    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzay) anyClient).getService().zza(new zzax(this.intent, (zzcq) new zzen(this), this.mode));
    }
}
