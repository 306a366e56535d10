/*
 * Remote call carrying an ActivityTransitionRequest and the PendingIntent, which it passes
 * together to zzr on the connected client.
 */
package app.location.calls;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RequestActivityTransitionUpdatesCall implements RemoteCall {
    public final ActivityTransitionRequest request;
    public final PendingIntent intent;

    public RequestActivityTransitionUpdatesCall(ActivityTransitionRequest request, PendingIntent intent) {
        this.request = request;
        this.intent = intent;
    }

    @Override
    public final void accept(Object object, Object taskCompletionSource) throws RemoteException {
        ActivityTransitionRequest activityTransitionRequest = this.request;
        PendingIntent pendingIntent = this.intent;
        zzaz zzaz = (zzaz) object;

        // Unlike the calls that complete the task right away, this one leaves completion to the
        // VoidTaskResultHolder: a successful Status gives a null result, and any other Status
        // gives an ApiException.
        zzaz.zzr(activityTransitionRequest, pendingIntent, new VoidTaskResultHolder((TaskCompletionSource) taskCompletionSource));
    }
}
