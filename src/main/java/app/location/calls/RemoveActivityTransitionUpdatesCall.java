/*
 * Remote call that passes the stored PendingIntent to zzu on the connected client.
 */
package app.location.calls;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveActivityTransitionUpdatesCall implements RemoteCall {
    public final PendingIntent intent;

    public RemoveActivityTransitionUpdatesCall(PendingIntent intent) {
        this.intent = intent;
    }

    @Override
    public final void accept(Object object, Object taskCompletionSource) throws RemoteException {
        PendingIntent pendingIntent = this.intent;
        zzaz zzaz = (zzaz) object;

        // The VoidTaskResultHolder completes the task once a Status comes back: a null result on
        // success, or an ApiException otherwise.
        zzaz.zzu(pendingIntent, new VoidTaskResultHolder((TaskCompletionSource) taskCompletionSource));
    }
}
