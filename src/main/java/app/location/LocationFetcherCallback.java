package app.location;

import android.location.Location;

import com.google.android.gms.common.api.ResolvableApiException;

import java.util.List;

import app.model2.DistanceProvider;

/**
 * What a {@link LocationFetcher} reports to the screen that started it.
 */
public interface LocationFetcherCallback {

    void onLocationReceived(Location location);

    void onLocationError();

    void onLocationPermissionDenied();

    void resolveLocationSettings(ResolvableApiException e);

    void onTransactionsLoaded(List<DistanceProvider> transactions);
}
