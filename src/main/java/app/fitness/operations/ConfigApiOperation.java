package app.fitness.operations;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.fitness.zzp;

/**
 * Base for API calls that run on a {@link zzp} client.
 */
public abstract class ConfigApiOperation<R extends Result>
        extends BaseImplementation.ApiMethodImpl<R, zzp> {
    
    /**
     * Instantiates an instance of this class.
     *
     * @param googleApiClient the client for the call to GoogleFit API
     */
    public ConfigApiOperation(GoogleApiClient googleApiClient) {
        // Binds every subclass to zzp.API, so these calls only run on a GoogleApiClient with that
        // API added.
        super(zzp.API, googleApiClient);
    }
}
