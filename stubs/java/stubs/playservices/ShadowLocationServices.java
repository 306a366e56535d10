/*
 * Stand-in for the location services of Google Play services (play-services-location
 * LocationServices, whose clients ask Play services on the phone; there is none here). A
 * Robolectric shadow, named in src/test/resources/robolectric.properties: the location settings
 * are met, and the fused provider's last location is a fixed point in Dubai (Downtown Dubai,
 * 25.1972, 55.2744); any other request fails as Play services' API being unavailable. Only the
 * members the code calls.
 */
package stubs.playservices;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

@Implements(LocationServices.class)
public class ShadowLocationServices {

    public static final double LATITUDE = 25.1972, LONGITUDE = 55.2744;

    @Implementation
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return client(FusedLocationProviderClient.class, "getLastLocation", () -> {
            Location here = new Location("fused");
            here.setLatitude(LATITUDE);
            here.setLongitude(LONGITUDE);
            here.setTime(System.currentTimeMillis());
            return here;
        });
    }

    @Implementation
    public static SettingsClient getSettingsClient(Context context) {
        return client(SettingsClient.class, "checkLocationSettings",
                () -> new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, null)));
    }

    /** A client whose one call (with or without arguments) answers at once; the others fail. */
    private static <T> T client(Class<T> type, String call, java.util.function.Supplier<Object> answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getName().equals(call) && (a == null || a.length <= 1)) return Tasks.forResult(answer.get());
            if (m.getDeclaringClass() == Object.class) return m.getName().equals("equals") ? p == a[0]
                    : m.getName().equals("hashCode") ? System.identityHashCode(p) : type.getSimpleName();
            if (m.getReturnType() != com.google.android.gms.tasks.Task.class) return null;
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
        }));
    }
}
