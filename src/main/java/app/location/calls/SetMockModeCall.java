/*
 * Remote call that passes the stored flag to zzI and then completes the task with a null result.
 */
package app.location.calls;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SetMockModeCall implements RemoteCall {
    public final boolean enabled;

    public SetMockModeCall(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void accept(Object object, Object taskCompletionSource) throws RemoteException {
        boolean enabled = this.enabled;
        zzaz zzaz = (zzaz) object;

        // As with SetMockLocationCall, a throw from zzI leaves the task unset here.
        zzaz.zzI(enabled);
        ((TaskCompletionSource) taskCompletionSource).setResult(null);
    }
}
