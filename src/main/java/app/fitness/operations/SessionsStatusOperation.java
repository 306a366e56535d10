package app.fitness.operations;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Base for {@link SessionsApiOperation} calls whose result is only a {@link Status}.
 */
public abstract class SessionsStatusOperation extends SessionsApiOperation {
    
    /**
     * Instantiates an instance of this class.
     *
     * @param googleApiClient the client for the call to GoogleFit API
     */
    public SessionsStatusOperation(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }
    
    /**
     * Public so subclasses can reuse it; a successful status makes checkArgument throw
     * IllegalArgumentException.
     */
    public Status validateFailedStatus(Status status) {
        boolean argument = !status.isSuccess();
        Preconditions.checkArgument(argument);
        return status;
    }
    
    @Override
    public Result createFailedResult(Status status) {
        // The failing status itself is returned, since Status is a Result.
        return validateFailedStatus(status);
    }
}
