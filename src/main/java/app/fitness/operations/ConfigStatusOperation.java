package app.fitness.operations;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Base for {@link ConfigApiOperation} calls whose result is only a {@link Status}.
 */
public abstract class ConfigStatusOperation extends ConfigApiOperation {
    
    /**
     * Instantiates an instance of this class.
     *
     * @param googleApiClient the client for the call to GoogleFit API
     */
    public ConfigStatusOperation(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }
    
    @Override
    public Result createFailedResult(Status status) {
        // A successful status here makes checkArgument throw IllegalArgumentException; only
        // failures become results.
        boolean argument = !status.isSuccess();
        Preconditions.checkArgument(argument);
        return status;
    }
}
