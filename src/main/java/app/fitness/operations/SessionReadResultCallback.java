/*
 * Relays a SessionReadResult from the zzcl callback interface to the wrapped ResultHolder
 * unchanged; the holder receives the session read outcome, success or failure alike, since no
 * status is inspected here.
 */
package app.fitness.operations;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.fitness.result.SessionReadResult;
import com.google.android.gms.internal.fitness.zzcl;

public final class SessionReadResultCallback extends zzcl
{
    public final BaseImplementation.ResultHolder<SessionReadResult> resultHolder;
    
    public SessionReadResultCallback(final BaseImplementation.ResultHolder<SessionReadResult> resultHolder) {
        this.resultHolder = resultHolder;
    }
    
    @Override
    public final void zza(final SessionReadResult sessionReadResult) throws RemoteException {
        this.resultHolder.setResult(sessionReadResult);
    }
}
