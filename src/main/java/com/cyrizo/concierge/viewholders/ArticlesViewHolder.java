/*
 * Shows an Articles item. The constructor looks up a pager, a single-article layout and the header
 * image, title, source and description views once, and bindData hands them all, with the root
 * view, to the ArticlesViewPopulator on each bind. The navigator passed to bindData is not used.
 */
package com.cyrizo.concierge.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cyrizo.concierge.CyrizoNavigator;
import com.cyrizo.concierge.R;
import com.cyrizo.concierge.models.Articles;
import com.cyrizo.concierge.viewpopulators.ArticlesViewPopulator;

/**
 * <p>
 *     <h3>ArticlesViewHolder</h3>
 *     Viewholder used to display {@link Articles} data.
 * </p>
 */
public class ArticlesViewHolder extends CyrizoViewHolder<Articles> {
    private ViewPager viewPager;
    private View singleView;
    private View thisView;
    private ImageView imgHeader;
    private TextView txtTitle;
    private TextView txtSource;
    private TextView txtDescription;

    // View populator.
    private ArticlesViewPopulator articlesViewPopulator;
    public ArticlesViewHolder(View itemView, ArticlesViewPopulator articlesViewPopulator) {
        super(itemView);
        viewPager = itemView.findViewById(R.id.cyrizo_con_articles_viewPager);
        singleView = itemView.findViewById(R.id.cyrizo_con_articles_single);
        thisView = itemView;
        imgHeader = itemView.findViewById(R.id.cyrizo_con_article_imgHeader);
        txtTitle = itemView.findViewById(R.id.cyrizo_con_article_txtTitle);
        txtSource = itemView.findViewById(R.id.cyrizo_con_article_txtSource);
        txtDescription = itemView.findViewById(R.id.cyrizo_con_article_txtDescription);
        // With clipping turned off and 50 px of side padding, the neighbouring pages show partly
        // at the left and right edges, with a 5 px gap between pages.
        viewPager.setClipToPadding(false);
        viewPager.setPadding(50, 0, 50, 0);
        viewPager.setPageMargin(5);

        // The constructor stores the populator but never calls it, so views are filled only in
        // bindData.
        this.articlesViewPopulator = articlesViewPopulator;
    }

    @Override
    public void bindData(Articles data, CyrizoNavigator cyrizoNavigator) {
        articlesViewPopulator.populate(data, viewPager, singleView, imgHeader, txtTitle, txtSource, txtDescription, thisView);
    }
}
