/*
 * Forwards a DataTypeResult received through the zzbo callback to the wrapped ResultHolder,
 * unchanged and on the calling thread, with no merging or status check.
 */
package app.fitness.operations;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.fitness.result.DataTypeResult;
import com.google.android.gms.internal.fitness.zzbo;

public final class DataTypeResultCallback extends zzbo
{
    public final BaseImplementation.ResultHolder<DataTypeResult> resultHolder;
    
    public DataTypeResultCallback(final BaseImplementation.ResultHolder<DataTypeResult> resultHolder) {
        this.resultHolder = resultHolder;
    }
    
    @Override
    public final void zza(final DataTypeResult dataTypeResult) {
        this.resultHolder.setResult(dataTypeResult);
    }
}
