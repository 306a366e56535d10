/*
 * Stateless remote call, shared through INSTANCE, that completes the task synchronously with
 * whatever zzA returns from the connected client.
 */
package app.location.calls;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GetCurrentActivityCall implements RemoteCall {
    public static final RemoteCall INSTANCE = new GetCurrentActivityCall();

    private GetCurrentActivityCall() {
    }

    @Override
    public final void accept(Object object, Object taskCompletionSource) throws RemoteException {
        // If zzA throws, the exception leaves accept and the task is not set here.
        zzaz zzaz = (zzaz) object;
        ((TaskCompletionSource) taskCompletionSource).setResult(zzaz.zzA());
    }
}
