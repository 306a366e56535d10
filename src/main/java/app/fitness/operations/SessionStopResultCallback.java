/*
 * Relays a SessionStopResult arriving on the zzco callback to the wrapped ResultHolder as-is, with
 * no status check and no transformation, so the holder alone decides what the result means.
 */
package app.fitness.operations;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.fitness.result.SessionStopResult;
import com.google.android.gms.internal.fitness.zzco;

public final class SessionStopResultCallback extends zzco
{
    public final BaseImplementation.ResultHolder<SessionStopResult> resultHolder;
    
    public SessionStopResultCallback(final BaseImplementation.ResultHolder<SessionStopResult> resultHolder) {
        this.resultHolder = resultHolder;
    }
    
    @Override
    public final void zza(final SessionStopResult sessionStopResult) {
        this.resultHolder.setResult(sessionStopResult);
    }
}
