/*
 * Requests a daily total for one DataType: doExecute wraps a DailyTotalCallback, the stored type
 * and the flag into a zzg request and sends it to the connected service, and the callback later
 * sets this operation's result.
 */
package app.fitness.operations;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.zzg;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.internal.fitness.zzag;
import com.google.android.gms.internal.fitness.zzbe;
import com.google.android.gms.internal.fitness.zzbz;
import com.google.android.gms.internal.fitness.zzdj;

public final class DailyTotalOperation extends FitnessApiMethodB {
    public final DataType dataType;
    /**
     * Passed unchanged into the zzg request alongside the data type.
     */
    public final boolean flag;
    
    public DailyTotalOperation(final zzdj parentApi, final GoogleApiClient googleApiClient, final DataType dataType, final boolean flag) {
        super(googleApiClient);
        this.dataType = dataType;
        this.flag = flag;
    }
    
    @Override
    public final Result createFailedResult(final Status status) {
        // A failed call still yields a DailyTotalResult carrying the failing status and the
        // requested data type, so callers get the same result type either way.
        return DailyTotalResult.zza(status, this.dataType);
    }
    
    @Override
    public final void doExecute(final Api.AnyClient anyClient) throws RemoteException {
        final BaseGmsClient gmsClient = (zzag) anyClient;
        final DailyTotalCallback dailyTotalCallback = new DailyTotalCallback(this);
        final zzg request = new zzg((zzbe) dailyTotalCallback, this.dataType, this.flag);
        ((zzbz) gmsClient.getService()).zza(request);
    }
}
