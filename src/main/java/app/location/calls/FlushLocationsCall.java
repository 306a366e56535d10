/*
 * Stateless remote call, shared through INSTANCE, that runs against the connected zzaz client.
 */
package app.location.calls;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FlushLocationsCall implements RemoteCall {
    public static final RemoteCall INSTANCE = new FlushLocationsCall();

    private FlushLocationsCall() {
    }

    @Override
    public final void accept(Object object, Object taskCompletionSource) throws RemoteException {
        zzaz zzaz = (zzaz) object;
        // accept does not complete the task itself; that is left to the TaskResultHolder handed to
        // zzK.
        zzaz.zzK(new TaskResultHolder((TaskCompletionSource) taskCompletionSource));
    }
}
