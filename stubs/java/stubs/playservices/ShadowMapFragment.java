/*
 * Stand-in for the map Google Play services draws in a MapFragment (play-services-maps), which
 * needs Play services' maps module on the phone and has none here (the fragment would only say the
 * app "won't run without Google Play services"). A Robolectric shadow, named in
 * src/test/resources/robolectric.properties: the fragment's view is a plain empty area, and
 * getMapAsync hands the screen, on the main thread, a GoogleMap that keeps what the screen puts on
 * it (ShadowGoogleMap). Only the members the code calls.
 */
package stubs.playservices;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MapFragment.class)
public class ShadowMapFragment {

    private GoogleMap map;

    @Implementation
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** As on a phone, the map is handed over once the main thread is free, the same map each time. */
    @Implementation
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) map = new GoogleMap(null);
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
