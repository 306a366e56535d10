/*
 * Remote call that passes the stored PendingIntent to zzt and completes the task with a null
 * result right after.
 */
package app.location.calls;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveActivityUpdatesCall implements RemoteCall {
    public final PendingIntent intent;

    public RemoveActivityUpdatesCall(PendingIntent intent) {
        this.intent = intent;
    }

    @Override
    public final void accept(Object object, Object taskCompletionSource) throws RemoteException {
        PendingIntent pendingIntent = this.intent;
        zzaz zzaz = (zzaz) object;

        // If zzt throws, the exception leaves accept before setResult runs, so success is
        // signalled only after zzt returns.
        zzaz.zzt(pendingIntent);
        ((TaskCompletionSource) taskCompletionSource).setResult(null);
    }
}
