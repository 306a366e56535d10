/*
 * Passes each GoalsResult the service delivers straight to the owning ReadGoalsOperation, which
 * takes it as its result without checks.
 */
package app.fitness.operations;

import android.os.RemoteException;

import com.google.android.gms.fitness.result.GoalsResult;
import com.google.android.gms.internal.fitness.zzbr;

public final class ReadGoalsCallback extends zzbr {
    public final ReadGoalsOperation owner;
    
    public ReadGoalsCallback(final ReadGoalsOperation owner) {
        this.owner = owner;
    }
    
    @Override
    public final void zza(final GoalsResult goalsResult) throws RemoteException {
        this.owner.setResult(goalsResult);
    }
}
