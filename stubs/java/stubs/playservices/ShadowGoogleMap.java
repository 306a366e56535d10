/*
 * Stand-in for the map Google Play services draws (play-services-maps GoogleMap, which hands each
 * call to the maps module's map on the phone; there is none here). A Robolectric shadow, named in
 * src/test/resources/robolectric.properties: the map keeps the markers put on it (until cleared
 * or removed), so that a test can read them, and its camera (moved at once where a phone animates
 * it, then the camera-idle listener hears it stopped). Only the members the code calls (the
 * screens and android-maps-utils' clustering); the map's other parts are no-ops.
 */
package stubs.playservices;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(GoogleMap.class)
public class ShadowGoogleMap {

    /** The map's size in dp as the screens lay it out (full width, 300 dp high). */
    static final double WIDTH_DP = 360, HEIGHT_DP = 300;

    final List<Marker> markers = new CopyOnWriteArrayList<>();
    private volatile CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private GoogleMap.OnCameraIdleListener cameraIdleListener;

    @Implementation
    public void __constructor__(IGoogleMapDelegate delegate) {
    }

    /** The markers on the map now. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    @Implementation
    public Marker addMarker(MarkerOptions options) {
        try {
            // the marker's own part is the maps module's, which this stand-in's ShadowMarker replaces
            Constructor<?> made = null;
            for (Constructor<?> c : Marker.class.getConstructors()) {
                if (c.getParameterCount() == 1 && c.getParameterTypes()[0].isInterface()) made = c;
            }
            Class<?> part = made.getParameterTypes()[0];
            Object none = Proxy.newProxyInstance(part.getClassLoader(), new Class<?>[]{part}, (p, m, a) -> {
                throw new UnsupportedOperationException(m.getName() + " is not in the map stand-in");
            });
            Marker marker = (Marker) made.newInstance(none);
            ((ShadowMarker) Shadow.extract(marker)).take(this, options);
            markers.add(marker);
            return marker;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    public void clear() {
        markers.clear();
    }

    @Implementation
    public CameraPosition getCameraPosition() {
        return camera;
    }

    @Implementation
    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    @Implementation
    public void animateCamera(CameraUpdate update, int durationMs, GoogleMap.CancelableCallback callback) {
        camera = ShadowCameraUpdateFactory.positionOf(update);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onFinish();
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        });
    }

    /** The part of the world the camera shows. */
    @Implementation
    public Projection getProjection() {
        CameraPosition at = camera;
        double lngSpan = 360 * WIDTH_DP / 256 / Math.pow(2, at.zoom);
        double latSpan = lngSpan * HEIGHT_DP / WIDTH_DP;
        LatLng sw = new LatLng(at.target.latitude - latSpan / 2, at.target.longitude - lngSpan / 2);
        LatLng ne = new LatLng(at.target.latitude + latSpan / 2, at.target.longitude + lngSpan / 2);
        VisibleRegion region = new VisibleRegion(new LatLng(sw.latitude, sw.longitude), new LatLng(sw.latitude, ne.longitude),
                new LatLng(ne.latitude, sw.longitude), ne, new LatLngBounds(sw, ne));
        return made(Projection.class, IProjectionDelegate.class, "getVisibleRegion", region);
    }

    @Implementation
    public UiSettings getUiSettings() {
        return made(UiSettings.class, IUiSettingsDelegate.class, null, null);
    }

    @Implementation
    public void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
    }

    @Implementation
    public void setOnCameraIdleListener(GoogleMap.OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    @Implementation
    public void setOnInfoWindowClickListener(GoogleMap.OnInfoWindowClickListener listener) {
    }

    @Implementation
    public void setOnInfoWindowLongClickListener(GoogleMap.OnInfoWindowLongClickListener listener) {
    }

    @Implementation
    public void setOnMarkerDragListener(GoogleMap.OnMarkerDragListener listener) {
    }

    @Implementation
    public void setInfoWindowAdapter(GoogleMap.InfoWindowAdapter adapter) {
    }

    @Implementation
    public void setOnMapClickListener(GoogleMap.OnMapClickListener listener) {
    }

    /** One of the map's parts (its projection, its settings) over a delegate that answers one call. */
    private static <T> T made(Class<T> type, Class<?> delegateType, String call, Object answer) {
        Object delegate = Proxy.newProxyInstance(delegateType.getClassLoader(), new Class<?>[]{delegateType},
                (p, m, a) -> m.getName().equals(call) ? answer : null);
        try {
            Constructor<T> made = type.getDeclaredConstructor(delegateType);
            made.setAccessible(true);
            return made.newInstance(delegate);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
