/*
 * Generic base for calls that run against the zzv client, binding each call to zzv.API and the
 * GoogleApiClient passed to the constructor.
 */
package app.fitness.operations;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.fitness.zzv;

public abstract class SubscriptionApiMethod<R extends Result> extends BaseImplementation.ApiMethodImpl<R, zzv> {
    public SubscriptionApiMethod(GoogleApiClient client) {
        super(zzv.API, client);
    }
}
