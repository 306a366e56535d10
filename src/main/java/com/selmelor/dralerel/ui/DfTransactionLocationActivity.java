package com.selmelor.dralerel.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.ui.util.DfCategoriesUtil;
import com.bridenix.ui.TransactionLocationActivity;
import com.bridenix.ui.util.CategoriesUtil;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public class DfTransactionLocationActivity extends TransactionLocationActivity {

    @Override
    public @NonNull
    BitmapDescriptor createMarkerIcon() {
        // Removes every marker and shape already on the map before the new icon is built.
        googleMap.clear();

        // The marker is a 50 dp square in pixels, for example 100 x 100 px at density 2.
        final int width = (int) (50 * displayDensity);
        final int height = (int) (50 * displayDensity);


        // The image comes from CategoriesUtil, but the colour comes from DfCategoriesUtil's entry
        // for the same category.
        final Bitmap categoryBitmap = CategoriesUtil.getBitmap(transaction.getCategory());

        // At density 2 the category image is scaled to 50 x 50 px, half the marker's size.
        Bitmap icon = Bitmap.createScaledBitmap(categoryBitmap, width / 2, height / 2, true);
        // The new bitmap reuses the category bitmap's pixel config.
        Bitmap bluemarker = Bitmap.createBitmap(width, height, categoryBitmap.getConfig());

        Canvas canvas = new Canvas(bluemarker);
        // The circle's centre sits 5 dp above the middle. At density 2 that is 50 - 10 = 40 px.
        int top = (int) ((height / 2) - (5 * displayDensity));
        Paint color = new Paint();
        color.setAntiAlias(true);
        color.setColor(DfCategoriesUtil.getDfCategory(transaction.getCategory()).getForegroundColor());
        color.setStyle(Paint.Style.FILL_AND_STROKE);
        Path mPath2 = new Path();

        // At density 2 the triangle has its tip at (50, 100), the bottom edge, and its base from
        // (80, 40) to (20, 40). Together with the circle it forms a pin shape.
        mPath2.moveTo(width / 2, top + 30 * displayDensity);
        mPath2.lineTo((width / 2) + 15 * displayDensity, top);
        mPath2.lineTo((width / 2) - 15 * displayDensity, top);
        mPath2.close();

        // top serves as both the y of the centre and the radius. At density 2 the circle spans x
        // 10 to 90 and y 0 to 80, so it touches the top edge.
        canvas.drawCircle((width / 2), top, top, color);
        canvas.drawPath(mPath2, color);
        // Centres the scaled image on the circle's centre. At density 2 it is drawn at (25, 15).
        canvas.drawBitmap(icon, ((width / 2) - (icon.getWidth() / 2f)), (top - (icon.getHeight() / 2f)), null);

        return BitmapDescriptorFactory.fromBitmap(bluemarker);
    }
}
