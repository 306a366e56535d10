package com.cyrizo.concierge.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.cyrizo.concierge.R;
import com.cyrizo.concierge.models.Article;
import com.cyrizo.concierge.viewpopulators.ArticlesViewPopulator;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of an Articles template, one article a page, each bound by the {@link ArticlesViewPopulator}.
 */
public class ArticleAdapter extends PagerAdapter {
    private final ArticlesViewPopulator articlesViewPopulator;
    private final List<Article> articles = new ArrayList<>();
    private String contentId;

    public ArticleAdapter(ArticlesViewPopulator articlesViewPopulator) {
        this.articlesViewPopulator = articlesViewPopulator;
    }

    public void setData(List<Article> articles, String contentId) {
        this.articles.clear();
        this.articles.addAll(articles);
        this.contentId = contentId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.cyrizo_con_item_article, container, false);
        articlesViewPopulator.populate(articles.get(position), contentId,
                view.findViewById(R.id.cyrizo_con_article_imgHeader),
                view.findViewById(R.id.cyrizo_con_article_txtTitle),
                view.findViewById(R.id.cyrizo_con_article_txtSource),
                view.findViewById(R.id.cyrizo_con_article_txtDescription),
                view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
