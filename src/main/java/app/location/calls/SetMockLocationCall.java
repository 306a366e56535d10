/*
 * Remote call that passes the stored Location to zzJ and then completes the task with a null
 * result.
 */
package app.location.calls;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SetMockLocationCall implements RemoteCall {
    public final Location location;

    public SetMockLocationCall(Location location) {
        this.location = location;
    }

    @Override
    public final void accept(Object object, Object taskCompletionSource) throws RemoteException {
        Location location = this.location;
        zzaz zzaz = (zzaz) object;

        // setResult runs only after zzJ returns; a RemoteException skips it and propagates to the
        // caller of accept.
        zzaz.zzJ(location);
        ((TaskCompletionSource) taskCompletionSource).setResult(null);
    }
}
