/*
 * Stand-in for a marker on the map Google Play services draws (play-services-maps Marker, which
 * wraps the maps module's marker). A Robolectric shadow, named in
 * src/test/resources/robolectric.properties: the marker keeps what it was given (position, title,
 * snippet, icon, tag, visibility) and leaves its map's markers when removed. Only the members the
 * code calls (the screens and android-maps-utils' clustering).
 */
package stubs.playservices;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(Marker.class)
public class ShadowMarker {

    @RealObject
    private Marker real;

    ShadowGoogleMap map;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private Object tag;
    private boolean visible;

    void take(ShadowGoogleMap map, MarkerOptions options) {
        this.map = map;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        icon = options.getIcon();
        visible = options.isVisible();
    }

    /** The icon the marker shows (the descriptor the screen gave it). */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    @Implementation
    public LatLng getPosition() {
        return position;
    }

    @Implementation
    public void setPosition(LatLng position) {
        this.position = position;
    }

    @Implementation
    public String getTitle() {
        return title;
    }

    @Implementation
    public void setTitle(String title) {
        this.title = title;
    }

    @Implementation
    public String getSnippet() {
        return snippet;
    }

    @Implementation
    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    @Implementation
    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    @Implementation
    public void setAnchor(float u, float v) {
    }

    @Implementation
    public void setZIndex(float zIndex) {
    }

    @Implementation
    public Object getTag() {
        return tag;
    }

    @Implementation
    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Implementation
    public boolean isVisible() {
        return visible;
    }

    @Implementation
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Implementation
    public void showInfoWindow() {
    }

    @Implementation
    public boolean isInfoWindowShown() {
        return false;
    }

    @Implementation
    public void remove() {
        map.markers.remove(real);
    }

    @Implementation
    public boolean equals(Object other) {
        return other == real;
    }

    @Implementation
    public int hashCode() {
        return System.identityHashCode(real);
    }
}
