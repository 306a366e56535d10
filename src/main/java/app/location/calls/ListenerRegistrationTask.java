/*
 * Remote call that hands the held listener's key to the client together with a StatusResultStub,
 * so that the service's status reply completes the caller's task.
 */
package app.location.calls;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListenerRegistrationTask extends ListenerRegistration {
    public final FusedLocationProviderClient client;
    public final ListenerHolder listenerHolder;

    public ListenerRegistrationTask(FusedLocationProviderClient fusedLocationProviderClient, ListenerHolder listenerHolder) {
        this.client = fusedLocationProviderClient;
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final void accept(Object object, Object taskCompletionSource) throws RemoteException {
        zzaz zzaz = (zzaz) object;
        TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource)taskCompletionSource;

        // The registered flag comes from ListenerRegistration; while it is false, accept does
        // nothing and leaves the task untouched.
        if (registered) {
            FusedLocationProviderClient fusedLocationProviderClient = this.client;
            StatusResultStub statusResultStub = new StatusResultStub(fusedLocationProviderClient, taskCompletionSource2);

            try {
                ListenerHolder.ListenerKey listenerKey = this.listenerHolder.getListenerKey();
                // A null key skips the zzH call.
                if (listenerKey != null) {
                    zzaz.zzH(listenerKey, statusResultStub);
                }
            } catch (RuntimeException e) {
                // A runtime failure from getListenerKey or zzH fails the task; trySetException
                // does nothing if the stub has already completed it.
                taskCompletionSource2.trySetException(e);
            }
        }
    }
}
