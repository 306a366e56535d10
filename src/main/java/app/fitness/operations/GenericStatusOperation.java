package app.fitness.operations;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Base for operations whose only result is a {@link Status}.
 */
public abstract class GenericStatusOperation extends FitnessApiMethodB {
    
    /**
     * Instantiates an instance of this class.
     *
     * @param googleApiClient the client for the call to GoogleFit API
     */
    public GenericStatusOperation(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }
    
    /**
     * Creates a result for the case when the operation fails.
     */
    @Override
    public Result createFailedResult(Status status) {
        // Only a failing status may become a failed result; a successful one makes checkArgument
        // throw IllegalArgumentException.
        boolean argument = !status.isSuccess();
        Preconditions.checkArgument(argument);
        // Status is itself a Result, so it is returned as is.
        return status;
    }
}
