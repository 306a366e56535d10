/*
 * Receives a DailyTotalResult from the service side and passes it straight to the
 * DailyTotalOperation that created it, with no status check, completing that call.
 */
package app.fitness.operations;

import android.os.RemoteException;

import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.internal.fitness.zzbf;

public final class DailyTotalCallback extends zzbf {
    public final DailyTotalOperation operation;
    
    public DailyTotalCallback(final DailyTotalOperation operation) {
        this.operation = operation;
    }
    
    @Override
    public final void zza(final DailyTotalResult dailyTotalResult) throws RemoteException {
        this.operation.setResult(dailyTotalResult);
    }
}
