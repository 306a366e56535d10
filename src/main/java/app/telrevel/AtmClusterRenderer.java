/*
 * Draws markers for map cluster items and clusters. A single item keeps the library's marker
 * unless it carries a positive icon resource. A cluster gets a bitmap built on every render: a red
 * ring around a white disc, with the cluster size written in red. The two make methods supply the
 * background and the text view that onBeforeClusterRendered hands to the shared icon generator
 * before drawing.
 */
package app.telrevel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.google.maps.android.ui.SquareTextView;

public class AtmClusterRenderer extends DefaultClusterRenderer<LocationClusterItem> {

    public IconGenerator iconGenerator;
    public final Context context;

    /**
     * Screen density in pixels per dp, read once from the constructor's context and used to turn
     * the dp sizes below into pixels.
     */
    public float density;

    public AtmClusterRenderer(Context context, GoogleMap map, ClusterManager<LocationClusterItem> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;

        iconGenerator = new IconGenerator(context);

        this.density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onBeforeClusterItemRendered(LocationClusterItem item, MarkerOptions markerOptions) {
        // An icon resource of zero or less leaves the marker options as they came in.
        if (item.getIconRes() > 0)
            markerOptions.icon(BitmapDescriptorFactory.fromResource(item.getIconRes()));
    }

    // Red outer circle with a white circle inset by a 2dp stroke.
    public final LayerDrawable makeClusterBackground() {
        ShapeDrawable mColoredCircleBackground = new ShapeDrawable(new OvalShape());
        ShapeDrawable outline = new ShapeDrawable(new OvalShape());
        outline.getPaint().setColor(context.getResources().getColor(R.color.red));
        mColoredCircleBackground.getPaint().setColor(context.getResources().getColor(R.color.white));
        LayerDrawable background = new LayerDrawable(new Drawable[]{outline, mColoredCircleBackground});
        // The cast truncates: at density 2.625 the 2dp stroke is 5.25 and becomes 5 pixels.
        int strokeWidth = (int) (density * 2);
        // Layer 1, the white disc, is inset on all sides, so the red layer 0 shows only as a ring
        // of that width.
        background.setLayerInset(1, strokeWidth, strokeWidth, strokeWidth, strokeWidth);
        return background;
    }

    public final SquareTextView makeSquareTextView(Context context) {
        SquareTextView squareTextView = new SquareTextView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        squareTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        squareTextView.setTextColor(this.context.getResources().getColor(R.color.red));
        squareTextView.setLayoutParams(layoutParams);
        // IconGenerator writes the text passed to makeIcon into the child view carrying this id,
        // so without it the count would not appear.
        squareTextView.setId(R.id.amu_text);
        int twelveDpi = (int) (12 * density);
        squareTextView.setPadding(twelveDpi, twelveDpi, twelveDpi, twelveDpi);
        return squareTextView;
    }

    @Override
    public void onBeforeClusterRendered(Cluster<LocationClusterItem> cluster, MarkerOptions markerOptions) {
        iconGenerator.setBackground(makeClusterBackground());
        iconGenerator.setContentView(makeSquareTextView(context));
        // The cluster size becomes the label, so 7 items give "7"; the half anchors center the
        // round icon on the cluster position.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(String.valueOf(cluster.getSize())))).anchor(.5f, .5f);
    }
}
