/*
 * Stand-in for the marker icons of the map Google Play services draws (play-services-maps
 * BitmapDescriptorFactory, which the maps module on the phone sets up; there is none here, so the
 * real one refuses). A Robolectric shadow, named in src/test/resources/robolectric.properties: an
 * icon is a descriptor holding what it is drawn from (the drawable's id, or the bitmap), which the
 * map draws no further. Only the members the code calls.
 */
package stubs.playservices;

import android.graphics.Bitmap;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BitmapDescriptorFactory.class)
public class ShadowBitmapDescriptorFactory {

    @Implementation
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(ObjectWrapper.wrap(resourceId));
    }

    @Implementation
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(ObjectWrapper.wrap(image));
    }
}
