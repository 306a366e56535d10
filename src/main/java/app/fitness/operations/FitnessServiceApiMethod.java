/*
 * Base for calls bound to the zzag API: subclasses run against the client registered under
 * zzag.API on the given GoogleApiClient and yield a result of type R.
 */
package app.fitness.operations;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.fitness.zzag;

public abstract class FitnessServiceApiMethod<R extends Result> extends BaseImplementation.ApiMethodImpl<R, zzag> {
    public FitnessServiceApiMethod(GoogleApiClient googleApiClient) {
        super(zzag.API, googleApiClient);
    }
}
