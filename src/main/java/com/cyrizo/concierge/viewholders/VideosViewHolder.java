/*
 * Shows one Videos item in a list row. The constructor looks up every image slot and container in
 * the row once, and bindData hands all of them, with the item and the navigator, to the shared
 * VideoViewPopulator. The row's layout holds three image groups of three, two and one image, each
 * inside its own container, plus a call-to-action view. Which of these are shown is left to the
 * populator.
 */
package com.cyrizo.concierge.viewholders;

import android.view.View;
import android.widget.ImageView;

import com.cyrizo.concierge.CyrizoNavigator;
import com.cyrizo.concierge.R;
import com.cyrizo.concierge.models.Videos;
import com.cyrizo.concierge.viewpopulators.VideoViewPopulator;

/**
 * This class represents the Videos ViewHolder
 */
public class VideosViewHolder extends CyrizoViewHolder<Videos> {

    /**
     * Each array keeps its images in a fixed order, so the populator gets slot positions that
     * match the layout; the triple group runs big image, top right, bottom right.
     */
    private ImageView [] triplePlaceHolderViews, doublePlaceHolderViews, singlePlaceHolderViews;
    private View thisView, tripleContainer, doubleContainer, singleContainer;
    private View callToActionView;
    private VideoViewPopulator videoViewPopulator;

    public VideosViewHolder(View itemView, VideoViewPopulator videoViewPopulator) {
        super(itemView);
        thisView = itemView;
        this.videoViewPopulator = videoViewPopulator;
        triplePlaceHolderViews = new ImageView[] {
                (ImageView) itemView.findViewById(R.id.cyrizo_con_item_template_videos_imgBig),
                (ImageView) itemView.findViewById(R.id.cyrizo_con_item_template_videos_imgTR),
                (ImageView) itemView.findViewById(R.id.cyrizo_con_item_template_videos_imgBR)
        };
        doublePlaceHolderViews = new ImageView[] {
                (ImageView) itemView.findViewById(R.id.cyrizo_con_item_template_videos_imgLeft),
                (ImageView) itemView.findViewById(R.id.cyrizo_con_item_template_videos_imgRight)
        };
        singlePlaceHolderViews = new ImageView[] {
                (ImageView) itemView.findViewById(R.id.cyrizo_con_item_template_videos_single)
        };
        tripleContainer = itemView.findViewById(R.id.cyrizo_con_item_template_videos_triple);
        doubleContainer = itemView.findViewById(R.id.cyrizo_con_item_template_videos_double);
        singleContainer = itemView.findViewById(R.id.cyrizo_con_item_template_videos_single_container);
        callToActionView = itemView.findViewById(R.id.cyrizo_con_item_template_videos_callToAction);
    }

    @Override
    public void bindData(final Videos data, final CyrizoNavigator cyrizoNavigator) {
        // The holder keeps no per-item state, so everything a recycled row shows is decided by
        // this call.
        videoViewPopulator.populate(data, cyrizoNavigator, thisView, singleContainer,
                doubleContainer, tripleContainer, singlePlaceHolderViews, doublePlaceHolderViews,
                triplePlaceHolderViews, callToActionView);
    }
}
