/*
 * Remote call that passes the stored PendingIntent to zzs on the connected client.
 */
package app.location.calls;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RequestActivityUpdatesCall implements RemoteCall {
    public final PendingIntent intent;

    public RequestActivityUpdatesCall(PendingIntent intent) {
        this.intent = intent;
    }

    @Override
    public final void accept(Object object, Object taskCompletionSource) throws RemoteException {
        PendingIntent pendingIntent = this.intent;
        zzaz zzaz = (zzaz) object;

        // The task completes through the VoidTaskResultHolder when a Status comes back, with a
        // null result on success or an ApiException otherwise.
        zzaz.zzs(pendingIntent, new VoidTaskResultHolder((TaskCompletionSource) taskCompletionSource));
    }
}
