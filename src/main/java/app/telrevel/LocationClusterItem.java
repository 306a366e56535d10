/*
 * Map cluster item carrying a position, title, snippet and marker icon resource, plus an optional
 * link back to the location data it was made from. Values are set through the constructors or
 * setters and read by the clustering library and the renderer.
 */
package app.telrevel;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import app.model2.DistanceProvider;

public class LocationClusterItem implements ClusterItem {
    /**
     * Zero by default, which makes the renderer keep the library's marker.
     */
    public int iconRes;
    public String snippet;
    public String title;
    public LatLng position;

    public DistanceProvider atmLocation;

    public LocationClusterItem(LatLng latLng) {
        position = latLng;
        // Placeholder title until the three-argument constructor or setTitle replaces it.
        title = "title";
    }

    public LocationClusterItem(LatLng latLng, String title, int icon) {
        this(latLng);
        this.title = title;
        iconRes = icon;
    }

    public DistanceProvider getLocation() {
        return atmLocation;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setLocation(DistanceProvider location) {
        this.atmLocation = location;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /** No z-index of its own: the renderer's default order applies. */
    @Override
    public Float getZIndex() {
        return null;
    }
}
