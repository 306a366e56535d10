/*
 * Base for Recording API calls whose failure result is the Status object itself, which works
 * because Status implements Result.
 */
package app.fitness.operations;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;

public abstract class AbstractRecordingApiMethod extends RecordingApiMethod {
    public AbstractRecordingApiMethod(GoogleApiClient client) {
        super(client);
    }

    @Override
    public Result createFailedResult(Status status) {
        // A failure result must carry a failing status; a successful Status here throws
        // IllegalArgumentException.
        Preconditions.checkArgument(!status.isSuccess());
        return status;
    }
}
