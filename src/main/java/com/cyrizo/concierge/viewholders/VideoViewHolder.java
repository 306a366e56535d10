/*
 * Shows a Video item. The constructor takes the populator before the view and finds the title,
 * duration and placeholder image views. bindData hands them, the root view, the navigator and the
 * item's content id to the VideoViewPopulator.
 */
package com.cyrizo.concierge.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrizo.concierge.CyrizoNavigator;
import com.cyrizo.concierge.R;
import com.cyrizo.concierge.models.Video;
import com.cyrizo.concierge.viewpopulators.VideoViewPopulator;

public class VideoViewHolder extends CyrizoViewHolder<Video> {
    private View thisView;
    private final TextView titleTextView;
    private final TextView durationTextView;
    private final ImageView placeholderImageView;
    private VideoViewPopulator videoViewPopulator;

    public VideoViewHolder(VideoViewPopulator videoViewPopulator, View view) {
        super(view);
        thisView = view;
        this.videoViewPopulator = videoViewPopulator;
        titleTextView = view.findViewById(R.id.cyrizo_con_item_template_video_txtTitle);
        durationTextView = view.findViewById(R.id.cyrizo_con_item_template_video_txtDuration);
        placeholderImageView = view.findViewById(R.id.cyrizo_con_item_template_video_placeHolder);
    }

    @Override
    public void bindData(final Video data, CyrizoNavigator cyrizoNavigator) {
        // The content id is read from the item and passed separately, alongside the item itself.
        videoViewPopulator.populateVideoViews(data, data.getContent().getId(), cyrizoNavigator, titleTextView, durationTextView, placeholderImageView, thisView);
    }
}
