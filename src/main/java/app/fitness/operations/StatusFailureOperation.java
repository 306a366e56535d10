/*
 * Base for calls whose result is a bare Status: on failure the given status becomes the result
 * once Preconditions confirms it is not a success, so passing a successful status throws
 * IllegalArgumentException.
 */
package app.fitness.operations;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;

public abstract class StatusFailureOperation extends SubscriptionApiMethod {
    public StatusFailureOperation(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public Result createFailedResult(Status status) {
        Preconditions.checkArgument(!status.isSuccess());
        return status;
    }
}
