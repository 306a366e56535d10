/*
 * Base for calls bound to the zzab API: each subclass runs against the client registered under
 * zzab.API on the given GoogleApiClient and produces a result of type R.
 */
package app.fitness.operations;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.fitness.zzab;

public abstract class FitnessApiMethod<R extends Result> extends BaseImplementation.ApiMethodImpl<R, zzab> {
    public FitnessApiMethod(GoogleApiClient googleApiClient) {
        super(zzab.API, googleApiClient);
    }
}
