/*
 * doExecute copies the stored GoalsReadRequest with a ReadGoalsCallback pointing at this operation
 * and sends it to the zzbx service through the zzab client, and the callback sets this operation's
 * result when the reply comes.
 */
package app.fitness.operations;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.fitness.request.GoalsReadRequest;
import com.google.android.gms.fitness.result.GoalsResult;
import com.google.android.gms.internal.fitness.zzab;
import com.google.android.gms.internal.fitness.zzbx;
import com.google.android.gms.internal.fitness.zzdg;

import java.util.Collections;

public final class ReadGoalsOperation extends FitnessApiMethodA {
    public final GoalsReadRequest request;
    
    public ReadGoalsOperation(final zzdg parentApi, final GoogleApiClient googleApiClient, final GoalsReadRequest request) {
        super(googleApiClient);
        this.request = request;
    }
    
    @Override
    public final Result createFailedResult(final Status status) {
        // A failure yields a GoalsResult with the failing status and an empty goal list, so
        // callers can read the list without a null check.
        return new GoalsResult(status, Collections.emptyList());
    }
    
    @Override
    public final void doExecute(final Api.AnyClient anyClient) throws RemoteException {
        // Throws ClassCastException if the client is not a zzab.
        final BaseGmsClient gmsClient = (zzab) anyClient;
        final ReadGoalsCallback readGoalsCallback = new ReadGoalsCallback(this);
        ((zzbx) gmsClient.getService()).zza(new GoalsReadRequest(this.request, readGoalsCallback));
    }
}
