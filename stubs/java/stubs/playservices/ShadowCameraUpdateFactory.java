/*
 * Stand-in for the camera moves of the map Google Play services draws (play-services-maps
 * CameraUpdateFactory, which asks the maps module on the phone; there is none here). A Robolectric
 * shadow, named in src/test/resources/robolectric.properties: each move is the camera position it
 * leads to, which ShadowGoogleMap takes. Only the members the code calls.
 */
package stubs.playservices;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

@Implements(CameraUpdateFactory.class)
public class ShadowCameraUpdateFactory {

    private static final Map<CameraUpdate, CameraPosition> MOVES = Collections.synchronizedMap(new WeakHashMap<>());

    static CameraPosition positionOf(CameraUpdate update) {
        return MOVES.get(update);
    }

    @Implementation
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return move(new CameraPosition(latLng, zoom, 0, 0));
    }

    /** The bounds' centre, at the nearest zoom that shows them whole within the padding (pixels). */
    @Implementation
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        double density = android.content.res.Resources.getSystem().getDisplayMetrics().density;
        double inset = 2 * padding / density;
        double lngSpan = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-6);
        double latSpan = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, 1e-6);
        double zoom = Math.min(Math.log(360 * Math.max(ShadowGoogleMap.WIDTH_DP - inset, 1) / 256 / lngSpan),
                Math.log(360 * Math.max(ShadowGoogleMap.HEIGHT_DP - inset, 1) / 256 / latSpan)) / Math.log(2);
        return move(new CameraPosition(bounds.getCenter(), (float) Math.max(2, Math.min(21, Math.floor(zoom))), 0, 0));
    }

    private static CameraUpdate move(CameraPosition to) {
        try {
            Constructor<CameraUpdate> made = CameraUpdate.class.getDeclaredConstructor(IObjectWrapper.class);
            made.setAccessible(true);
            CameraUpdate update = made.newInstance(ObjectWrapper.wrap(to));
            MOVES.put(update, to);
            return update;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
