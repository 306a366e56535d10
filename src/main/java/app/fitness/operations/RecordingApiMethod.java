/*
 * Generic base for calls that run against the zzay client, binding each call to zzay.API and the
 * GoogleApiClient passed to the constructor.
 */
package app.fitness.operations;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.fitness.zzay;

public abstract class RecordingApiMethod<R extends Result> extends BaseImplementation.ApiMethodImpl<R, zzay> {
    public RecordingApiMethod(GoogleApiClient client) {
        super(zzay.API, client);
    }
}
