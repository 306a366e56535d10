/*
 * Wraps a ResultHolder for a data read; the first DataReadResult received becomes the merge target
 * and later ones are folded into it.
 */
package app.fitness.operations;

import android.util.Log;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.fitness.result.DataReadResult;
import com.google.android.gms.internal.fitness.zzbi;

public final class DataReadCallback extends zzbi
{
    public DataReadResult mergedResult;
    public final BaseImplementation.ResultHolder<DataReadResult> resultHolder;
    public int resultCount;
    
    public DataReadCallback(final BaseImplementation.ResultHolder<DataReadResult> resultHolder) {
        this.resultCount = 0;
        this.mergedResult = null;
        this.resultHolder = resultHolder;
    }
    
    // Results may arrive in parts; they are merged and delivered once the expected count is reached.
    @Override
    public final void zza(final DataReadResult mergedResult) {
        // Locking on this keeps mergedResult and resultCount consistent if parts arrive on
        // different threads.
        synchronized (this) {
            Log.isLoggable("Fitness", 2);
            if (this.mergedResult == null) {
                this.mergedResult = mergedResult;
            }
            else {
                this.mergedResult.zzb(mergedResult);
            }
            ++this.resultCount;
            // With zzaa returning 3, delivery happens on the third call only; because the test is
            // equality, any later call does not deliver again.
            if (this.resultCount == this.mergedResult.zzaa()) {
                this.resultHolder.setResult(this.mergedResult);
            }
        }
    }
}
