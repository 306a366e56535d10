/*
 * Shows an Images item through three layouts found once in the constructor: a single image, a
 * two-image row and a three-image group. bindData passes the root view, all three groups and their
 * image arrays to the ImagesViewPopulator, which picks and fills the layout for the bound data.
 */
package com.cyrizo.concierge.viewholders;

import android.view.View;
import android.widget.ImageView;

import com.cyrizo.concierge.CyrizoNavigator;
import com.cyrizo.concierge.R;
import com.cyrizo.concierge.models.Images;
import com.cyrizo.concierge.viewpopulators.ImagesViewPopulator;

/**
 * <p>
 *     <h3>ImageViewHolder</h3>
 *     <p>
 *         Populates the given {@link Images} data object.
 *     </p>
 * </p>
 */
public class ImageViewHolder extends CyrizoViewHolder<Images> {
    private Images currentBoundImage;
    private ImageView singleView;
    private ImageView [] doubleImages;
    private ImageView [] multipleImages;
    private View doubleView;
    private View multipleView;
    private View thisView;
    private ImagesViewPopulator imagesViewPopulator;

    public ImageViewHolder(View itemView, ImagesViewPopulator imagesViewPopulator) {
        super(itemView);
        thisView = itemView;
        // Set views for single/double/triple.
        singleView = itemView.findViewById(R.id.cyrizo_con_item_image_imgSingle);
        // Left image first, then right; the populator receives the array in this order.
        doubleImages = new ImageView[]{
                itemView.findViewById(R.id.cyrizo_con_item_image_imgDoubleLeft),
                itemView.findViewById(R.id.cyrizo_con_item_image_imgDoubleRight)};
        // The order is the big image, then top-right, then bottom-right.
        multipleImages = new ImageView[]{
                itemView.findViewById(R.id.cyrizo_con_item_image_imgBig),
                itemView.findViewById(R.id.cyrizo_con_item_image_imgTR),
                itemView.findViewById(R.id.cyrizo_con_item_image_imgBR)};
        doubleView = itemView.findViewById(R.id.cyrizo_con_item_image_lytDouble);
        multipleView = itemView.findViewById(R.id.cyrizo_con_item_image_lytTriple);

        this.imagesViewPopulator = imagesViewPopulator;
    }

    @Override
    public void bindData(final Images data, CyrizoNavigator cyrizoNavigator) {
        // Keeps a reference to the item bound most recently; each bind replaces it.
        currentBoundImage = data;
        imagesViewPopulator.populate(data, cyrizoNavigator, thisView, singleView, doubleView, multipleView, doubleImages, multipleImages, data);
    }
}
