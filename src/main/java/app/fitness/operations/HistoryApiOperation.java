package app.fitness.operations;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.fitness.zzam;

/**
 * Base for API calls that run on a {@link zzam} client.
 */
public abstract class HistoryApiOperation<R extends Result>
        extends BaseImplementation.ApiMethodImpl<R, zzam> {
    
    /**
     * Instantiates an instance of this class.
     *
     * @param googleApiClient the client for the call to GoogleFit API
     */
    public HistoryApiOperation(GoogleApiClient googleApiClient) {
        // Binds every subclass to zzam.API, so these calls only run on a GoogleApiClient with that
        // API added.
        super(zzam.API, googleApiClient);
    }
}
