/*
 * Remote call that passes the stored PendingIntent to zzG on the connected client.
 */
package app.location.calls;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RequestIntentUpdatesCall implements RemoteCall {
    public final PendingIntent intent;

    public RequestIntentUpdatesCall(PendingIntent intent) {
        this.intent = intent;
    }

    @Override
    public final void accept(Object object, Object taskCompletionSource) throws RemoteException {
        PendingIntent pendingIntent = this.intent;
        zzaz zzaz = (zzaz) object;

        // Completion is left to the TaskResultHolder, as in FlushLocationsCall, and not to the
        // VoidTaskResultHolder used by the activity calls.
        zzaz.zzG(pendingIntent, new TaskResultHolder((TaskCompletionSource) taskCompletionSource));
    }
}
