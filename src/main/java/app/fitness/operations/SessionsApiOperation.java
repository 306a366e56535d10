package app.fitness.operations;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.fitness.zzas;

/**
 * Base for API calls that run on a {@link zzas} client.
 */
public abstract class SessionsApiOperation<R extends Result>
        extends BaseImplementation.ApiMethodImpl<R, zzas> {
    
    /**
     * Instantiates an instance of this class.
     *
     * @param googleApiClient the client for the call to GoogleFit API
     */
    public SessionsApiOperation(GoogleApiClient googleApiClient) {
        // Binds every subclass to zzas.API, so these calls only run on a GoogleApiClient with that
        // API added.
        super(zzas.API, googleApiClient);
    }
}
