/*
 * Service callback stub that turns the Status inside a zzaa reply into a Boolean task outcome.
 */
package app.location.calls;

import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.internal.location.zzaa;
import com.google.android.gms.internal.location.zzah;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusResultStub extends zzah {
    public final TaskCompletionSource taskSource;

    public StatusResultStub(FusedLocationProviderClient fusedLocationProviderClient, TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void zzb(zzaa zzaa) throws RemoteException {
        Status status = zzaa.getStatus();

        // A missing status fails the task with an ApiException whose Status carries code 8 and an
        // explanatory message.
        if (status == null) {
            taskSource.trySetException(new ApiException(new Status(8, "Got null status from location service")));
        } else if (status.getStatusCode() == 0) {
            taskSource.setResult(true);
        } else {
            // Any other code becomes the matching ApiException built by ApiExceptionUtil.
            taskSource.trySetException(ApiExceptionUtil.fromStatus(status));
        }
    }

    @Override
    public final void zzc() {
    }
}
